/** xf.l1_2: a library result object that StateSetter's library kinds (7 and the rest) return around a state; R8 merged its body away, so it only holds what it is built with. */
package xf

class l1_2(@JvmField val kind: Int, @JvmField val state: Any?)
