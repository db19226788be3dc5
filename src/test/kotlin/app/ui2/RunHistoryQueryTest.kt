package app.ui2

import androidx.room.Room
import app.alarm.db.EntityQueries
import app.alarm.db.RunHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.milevik.core.data.db.MilevikDatabase

/** The runs the Statistics tab reads (StatsScreen's flow over EntityQueries kind 0): the last 100, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RunHistoryQueryTest {
    @Test
    fun flowGivesTheLastHundredRunsNewestFirst() = runBlocking {
        // Its own database: MilevikDatabase.get keeps one per process, which the app's tests open on their files.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MilevikDatabase::class.java).build()
        val dao = db.getRunHistoryDao()
        // Stored oldest first, as runs happen: started at 1..101 s.
        for (second in 1L..101L) {
            dao.start(RunHistoryEntity(scenarioId = 7L, startedAtEpochMillis = second * 1000, completedAtEpochMillis = null,
                errors = 0, emergencyStop = false, durationSeconds = null))
        }
        val runs = a.a_2.k<List<RunHistoryEntity>>(db, arrayOf("run_history"), EntityQueries(0)).first()
        assertEquals((101L downTo 2L).map { it * 1000 }, runs.map { it.startedAtEpochMillis })
        db.close()
    }
}
