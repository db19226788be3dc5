// Obfuscated name of kotlin.coroutines.EmptyCoroutineContext: X is the object itself.
package pd

object i_2 {
    @JvmField
    val X: kotlin.coroutines.EmptyCoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}
