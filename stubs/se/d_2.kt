// Obfuscated name of kotlinx.coroutines.scheduling.DefaultIoScheduler: Z is Dispatchers.IO.
package se

object d_2 {
    @JvmField
    val Z: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
