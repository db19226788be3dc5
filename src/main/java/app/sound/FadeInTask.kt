package app.sound

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The gradual-volume job of AlarmSoundPlayer.play: raises the level from where playPrimary set it
 * (0.05) to full over FADE_IN_MS, in steps of STEP_MS. Launched as a coroutine block, so it stops
 * when stop or pause cancels it.
 */
class FadeInTask(
    private val player: AlarmSoundPlayer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    private val block: suspend CoroutineScope.() -> Unit = {
        val start = player.duckGain
        val steps = (FADE_IN_MS / STEP_MS).toInt()
        for (step in 1..steps) {
            delay(STEP_MS)
            player.duckGain = start + (1.0f - start) * step / steps
            player.applyVolume(player.effectiveVolume())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, continuation)

    companion object {
        const val FADE_IN_MS = 30_000L
        const val STEP_MS = 500L
    }
}
