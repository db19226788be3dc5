package app.capture

import androidx.compose.runtime.MutableState
import app.vision.defaultPhrases
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Resets the given state after a delay: variants 0 and 1 set it to false,
 * the other variants clear it to null.
 */
suspend fun ControlsAutoHideCoroutine(controlsVisible: MutableState<Any?>, variant: Int) {
    when (variant) {
        0 -> {
            // The value must be a Boolean here; if it is already false, nothing waits.
            if (!(controlsVisible.value as Boolean)) return
            // Cancelling the caller during the delay leaves the state unchanged.
            delay(1000)
            controlsVisible.value = false
        }
        1 -> {
            delay(850)
            controlsVisible.value = false
        }
        2 -> {
            delay(650)
            defaultPhrases
            controlsVisible.value = null
        }
        else -> {
            delay(650)
            defaultPhrases
            controlsVisible.value = null
        }
    }
}

/**
 * The coroutine block form that the decompiled callers launch (ViewModelAction kind 2, SetupActions):
 * (state, completion, variant), running the function above.
 */
class ControlsAutoHideCoroutine(
    private val controlsVisible: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    private val block: suspend CoroutineScope.() -> Unit = { ControlsAutoHideCoroutine(controlsVisible, variant) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, continuation)
}
