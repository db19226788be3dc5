/** R8-merged factory name a0.k4_2 (kind chosen by an int; Google datatransport not served): keeps the provider it was made with. */
package a0

class k4_2(@JvmField val kind: Int, @JvmField val a: Any?)
