/** R8-merged name za.m_2 (kind chosen by an int; here a Google datatransport factory, not served): keeps what it was made with. */
package za

class m_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int)
