package audio

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where saveAudioSelection reaches the settings store (its DataStore): off the main thread, on the IO dispatcher. */
object AudioDispatchers {
    @Suppress("UNUSED_PARAMETER")
    fun contextFor(database: Any): CoroutineContext = Dispatchers.IO
}
