/*
 * Checks the scenario repository end to end on the app's Room database: save, read, list, update,
 * clear the schedule, reopen the file with a second database, and delete. Each step works on the
 * id returned by the first save, and each later assertion depends on the state the earlier steps
 * left behind. The read-back checks also pin down what saving normalises, such as the trimmed
 * title and the clamped hour.
 */
package app.audio

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AlarmStep
import ah.AudioSource
import ah.DeckType
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.alarm.db.MIGRATION_1_2
import app.alarm.db.MIGRATION_2_3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.milevik.core.data.db.MilevikDatabase
import java.time.DayOfWeek
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The arguments are positional. `musicUri` and `voiceUri` are passed as null, and
     * `randomizeAudio` is true, as the assertions expect. Passing id 0 lets `saveTrack` assign the
     * id it returns.
     */
    private fun scenario(id: Long, title: String) = AlarmScenario(
        id, title, "desc", AlarmMode.MORNING, 7, 30, setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), true,
        null, null, 1f, 0.5f, null,
        listOf(AlarmAudioSource("content://music/1", AudioSource.MUSIC, "Song"), AlarmAudioSource("content://voice/2", AudioSource.VOICE, "Voice")),
        true, false, true, false,
        listOf(AlarmStep(0, id, 0, DeckType.RIDDLE, "Riddle", mapOf("count" to "3"), false)),
        Instant.ofEpochMilli(1_700_000_000_000),
    )

    @Test
    fun scenarioIsSavedReadListedChangedDeletedAndSurvivesRestart() = runBlocking {
        val database = MilevikDatabase.get(context)
        val repository = AudioRepository(database)
        // The title is saved with spaces around it and is expected back as "Wake up", so saving
        // trims it.
        val id = repository.saveTrack(scenario(0, "  Wake up  "))
        val read = repository.getTrackWithSchedule(id)!!
        assertEquals("Wake up", read.title)
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), read.repeatDays)
        assertEquals(listOf("content://music/1", "content://voice/2"), read.audioSources.map { it.uri })
        // `musicUri` was null in the scenario but reads back as the URI of the MUSIC source, so
        // the repository fills it from `audioSources`.
        assertEquals("content://music/1", read.musicUri)
        assertEquals(true, read.randomizeAudio)
        assertEquals(mapOf("count" to "3"), read.steps.single().config)
        assertEquals(DeckType.RIDDLE, read.steps.single().type)
        assertEquals(Instant.ofEpochMilli(1_700_000_000_000), read.nextTriggerAt)
        assert(repository.getTracksWithSchedules().any { it.id == id })

        // Hour 25 is stored and reads back as 23, so the saved hour is limited to 23. Dropping the
        // second source also checks that the old selection rows are replaced, not kept alongside
        // the new ones.
        repository.saveTrack(read.copy(enabled = false, hour = 25, audioSources = read.audioSources.take(1)))
        val changed = repository.getTrackWithSchedule(id)!!
        assertEquals(false, changed.enabled)
        assertEquals(23, changed.hour)
        assertEquals(1, changed.audioSources.size)
        // With null as the trigger, the stored `nextTriggerAt` is cleared while the scenario
        // itself stays in place.
        repository.resetSchedule(id, null)
        assertNull(repository.getTrackWithSchedule(id)!!.nextTriggerAt)

        // A second database on the same file (as after a restart) reads the stored scenario. The app's
        // database is one per process, so its file lies in the data folder of the test that opened it first.
        val reopened = Room.databaseBuilder(context, MilevikDatabase::class.java, database.openHelper.writableDatabase.path!!)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3).build()
        assertEquals(false, AudioRepository(reopened).getTrackWithSchedule(id)!!.enabled)
        reopened.close()

        // Deletes through the DAO directly rather than through the repository. The checks below
        // then show that the child rows go with the scenario row.
        database.getAlarmDao().deleteAlarm(id)
        assertNull(repository.getTrackWithSchedule(id))
        // Selections and steps go with the scenario (ON DELETE CASCADE).
        assertEquals(0, database.getAlarmDao().selections(id).size)
        assertEquals(0, database.getStepDao().steps(id).size)
    }
}
