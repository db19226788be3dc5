/** Firebase ComponentDiscovery's registrar provider lambda under the obfuscated name sc.b_2 (Firebase not served): holds the registrar class name. */
package sc

class b_2(@JvmField val a: String)
