/** R8-merged name za.i_2 (here a Google datatransport Dagger factory, not served): keeps the four providers it was made with. */
package za

class i_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
