/*
 * Exercises the alarm player's primary and secondary Media3 players under the paused looper.
 * `play` loads the chosen URI on the primary player. The gradual-volume flag starts quiet and
 * rises as main-looper time advances. A null sound falls back to the system alarm only when the
 * last flag is true. A voice that ducks lowers the music. Each test closes the player afterwards.
 */
package app.sound

import android.app.Application
import android.os.Looper
import androidx.media3.common.Player
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * In the paused looper mode, `idleFor` advances fake main-looper time, so the volume ramp runs
 * without real waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AlarmSoundPlayerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A new player is built for each test instance and closed in `close`, so the tests share no
     * playback state.
     */
    private val player = AlarmSoundPlayer(context)
    private val music = "android.resource://ru.milevik.app/raw/milevik_dawn"

    @After
    fun close() = player.close()

    @Test
    fun playStartsTheChosenSoundLoopingAtTheGivenVolume() {
        player.play(music, null, 0.5f, 1.0f, false, true, false, true)

        val exo = player.primaryPlayer.player
        assertEquals(music, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(exo.playWhenReady)
        assertEquals(Player.REPEAT_MODE_ONE, exo.repeatMode)
        assertEquals(0.5f, exo.volume, 0.001f)
        assertNull(player.secondaryPlayer.player.currentMediaItem)
    }

    @Test
    fun gradualVolumeStartsLowAndRisesToFull() {
        player.play(music, null, 1.0f, 1.0f, true, true, false, true)
        val exo = player.primaryPlayer.player
        // With the gradual flag on, the volume begins at 0.05 of the target 1.0. It must reach
        // full within 31 s of looper time.
        assertEquals(0.05f, exo.volume, 0.001f)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertEquals(1.0f, exo.volume, 0.001f)
    }

    @Test
    fun noSoundFallsBackToTheSystemAlarmOnlyWhenAllowed() {
        // With no URI and the last flag false, nothing is queued. The same call with the flag true
        // loads the system default alarm URI and marks the fallback.
        player.play(null, null, 1.0f, 1.0f, false, true, false, false)
        assertEquals(0, player.primaryPlayer.player.mediaItemCount)

        player.play(null, null, 1.0f, 1.0f, false, true, false, true)
        assertEquals(
            android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI,
            player.primaryPlayer.player.currentMediaItem!!.localConfiguration!!.uri,
        )
        assertTrue(player.usingFallback)
    }

    @Test
    fun aPlayingVoiceDucksTheMusic() {
        player.play(music, null, 1.0f, 1.0f, false, true, false, true)
        DuckingListener(player).onDuckingChanged(true)
        // A playing voice ducks the music from 1.0 to 0.25.
        assertEquals(0.25f, player.primaryPlayer.player.volume, 0.001f)
    }
}
