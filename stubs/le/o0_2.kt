// Obfuscated name of kotlinx.coroutines.Dispatchers: a is the object itself.
package le

object o0_2 {
    @JvmField
    val a: kotlinx.coroutines.Dispatchers = kotlinx.coroutines.Dispatchers
}
