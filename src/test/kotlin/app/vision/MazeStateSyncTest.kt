package app.vision

import ah.Selection2
import android.app.Application
import androidx.media3.common.Player
import app.screens.newScenario
import app.sound.AlarmSoundPlayer
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A run's own sound (MazeStateSync, as SequenceScreen runs it): without the ringing service's signal the chosen music
// plays at the alarm's volume, repeated as the alarm asks; while the service's signal rings, nothing more plays.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MazeStateSyncTest {
    private val player = AlarmSoundPlayer(RuntimeEnvironment.getApplication())
    private val music = "android.resource://ru.milevik.app/raw/milevik_dawn"
    private val alarm = newScenario("MORNING").copy(musicVolume = 0.4f, repeatUntilDismissed = true)

    @After
    fun close() = player.close()

    @Test
    fun withoutTheServiceTheChosenMusicPlaysAsTheAlarmAsksAndWithItNothing() {
        MazeStateSync(AlarmSignalActions({}, {}, {}), player, Selection2(music, null, false), alarm, false, null).invoke(le.a0_2.of(GlobalScope), null)
        assertNull(player.primaryPlayer.player.currentMediaItem)

        MazeStateSync(null, player, Selection2(music, null, false), alarm, false, null).invoke(le.a0_2.of(GlobalScope), null)
        val exo = player.primaryPlayer.player
        assertEquals(music, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.REPEAT_MODE_ONE, exo.repeatMode)
        assertEquals(0.4f, exo.volume, 0.001f)
    }
}
