/** R8-merged name j9.e_2 (kind chosen by an int; here a Google datatransport factory, not served): keeps the provider it was made with. */
package j9

class e_2(@JvmField val kind: Int, @JvmField val a: Any?)
