package app.compose.effects

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.news.FlagHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The news episode screen's callbacks whose first-commit forms are kinds of LambdaBundle (left out of the build), with
 * the disposals they return (PlayerCleanup, CleanupTask kind 0):
 * - 2: the storage permission's answer for a video waiting to be saved ([first] the waiting file, [second] the scope,
 *   [third] the context): granted, it is saved to the gallery; otherwise a toast says it was not;
 * - 3: the result player follows the screen's lifecycle ([first] the owner, [second] the FlagHolder, [third] the
 *   player): it pauses on stop and plays again on start if it was playing; disposed, it is released;
 * - 4: the recording screen is shown ([first] its AtomicBoolean); disposed (CleanupTask kind 0), the recording ([second]) is
 *   closed and the camera ([third]) unbound.
 */
class ScreenEffects(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : zd.c_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        2 -> {
            val pending = first as MutableState<Any?>
            val context = third as Context
            val file = pending.value as File?
            pending.value = null
            if (arg as Boolean && file != null) {
                (second as CoroutineScope).launch { app.news.saveVideoToGallery(context, file) }
            } else {
                Toast.makeText(context, "Не удалось сохранить видео", Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        3 -> {
            val owner = first as LifecycleOwner
            val flag = second as FlagHolder
            val player = third as ExoPlayer
            val observer = c.d_2 { _, event ->
                // The first commit's switch table: ON_STOP is 1, ON_START 2.
                when (app.news.EventSwitchMap.lifecycleEventMap[event.ordinal]) {
                    1 -> {
                        flag.enabled = player.playWhenReady
                        player.pause()
                    }
                    2 -> if (flag.enabled) player.play()
                    else -> {}
                }
            }
            owner.lifecycle.addObserver(observer)
            // Disposed, the observer is detached, the flag cleared and the player released.
            app.news.PlayerCleanup(owner, observer, flag, player)
        }
        4 -> {
            val active = first as AtomicBoolean
            val recording = second as MutableState<Any?>
            val camera = third as MutableState<Any?>
            active.set(true)
            app.news.CleanupTask(active, arg as DisposableEffectScope, recording, camera)
        }
        else -> throw IllegalArgumentException("ScreenEffects kind $kind")
    }
}
