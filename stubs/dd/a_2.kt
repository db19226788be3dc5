/** R8-merged name dd.a_2 (kind chosen by an int; here a Google datatransport factory, not served): only its kind. */
package dd

class a_2(@JvmField val kind: Int)
