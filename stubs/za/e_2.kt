/** R8-merged name za.e_2 (kind chosen by an int; here a Google datatransport factory, not served): keeps what it was made with. */
package za

class e_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Boolean)
