/** R8-merged Dagger factory name a0.m4_2 (Google datatransport not served): keeps the five providers it was made with. */
package a0

class m4_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?)
