/** Dagger InstanceFactory under its obfuscated name h3.e_2 (Google datatransport not served): holds its instance. */
package h3

class e_2(@JvmField val a: Any?)
