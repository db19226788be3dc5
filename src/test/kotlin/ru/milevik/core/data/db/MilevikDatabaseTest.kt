/*
 * Opens MilevikDatabase through Room, with both migrations registered, on named files under
 * Robolectric. It checks how run history is listed and capped, how user audio assets are queried
 * and deleted, and how a hand-built version 2 file migrates. Each test uses its own file name, so
 * their rows do not mix. runBlocking lets the suspend DAO calls run on the test thread.
 */
package ru.milevik.core.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.alarm.db.MIGRATION_1_2
import app.alarm.db.MIGRATION_2_3
import app.alarm.db.MediaAssetEntity
import app.alarm.db.RunHistoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MilevikDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A new file is created directly at the current schema, while a file at version 2 goes through
     * MIGRATION_2_3 when it is first opened.
     */
    private fun open(name: String): MilevikDatabase =
        Room.databaseBuilder(context, MilevikDatabase::class.java, name).addMigrations(MIGRATION_1_2, MIGRATION_2_3).build()

    @Test
    fun runHistoryIsSavedAndListedNewestFirstCappedAt100() = runBlocking {
        val database = open("runs.db")
        val dao = database.getRunHistoryDao()
        // Id 0 lets autoincrement assign the ids, and the start times run 1000, 2000 … 105000, so
        // the newest row is the last one inserted.
        for (i in 1..105) dao.insert(RunHistoryEntity(0, 1, i * 1000L, null, 0, false, null))
        val runs = dao.recentRuns()
        // The 105 rows are capped at 100, newest first, so the five oldest (1000 to 5000) drop out
        // and 6000 is the last start time listed.
        assertEquals(100, runs.size)
        assertEquals(105_000L, runs.first().startedAtEpochMillis)
        assertEquals(6_000L, runs.last().startedAtEpochMillis)
        // update returns the number of rows changed: one, matched by the copied id.
        assertEquals(1, dao.update(runs.first().copy(completedAtEpochMillis = 200_000L, errors = 2, durationSeconds = 95)))
        assertEquals(2, dao.recentRuns().first().errors)
        database.close()
    }

    @Test
    fun userAudioAssetsAreStored() = runBlocking {
        val database = open("media.db")
        val dao = database.getMediaDao()
        // Both createdAt and id grow in insertion order here, so newest first gives [newer, older]
        // whichever column orders the list.
        val older = dao.insertAsset(MediaAssetEntity(0, null, "audio_music", "file:///a.mp3", "A", true, 1L))
        val newer = dao.insertAsset(MediaAssetEntity(0, null, "audio_voice", "file:///b.m4a", "B", true, 2L))
        // This asset is tied to scenario 5, so userAudio leaves it out; only assets without a
        // scenario are listed.
        dao.insertAsset(MediaAssetEntity(0, 5L, "audio_music", "file:///c.mp3", "C", true, 3L))
        assertEquals(listOf(newer, older), dao.userAudio().map { it.id })
        // deleteAsset takes the id that insertAsset returned.
        dao.deleteAsset(newer)
        assertEquals(listOf(older), dao.userAudio().map { it.id })
        database.close()
    }

    @Test
    fun version2FileMigratesToTheValidatedSchema() = runBlocking {
        // getDatabasePath gives the file Room opens under this name; its directory may not exist
        // yet, so it is created first.
        val file = context.getDatabasePath("old.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE alarm_scenarios (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, description TEXT NOT NULL DEFAULT '', mode TEXT NOT NULL, hour INTEGER NOT NULL, minute INTEGER NOT NULL, repeatDaysCsv TEXT NOT NULL, enabled INTEGER NOT NULL, musicUri TEXT, voiceUri TEXT, musicVolume REAL NOT NULL, voiceVolume REAL NOT NULL, voiceRepeatSeconds INTEGER, gradualVolume INTEGER NOT NULL, repeatUntilDismissed INTEGER NOT NULL, randomize INTEGER NOT NULL, nextTriggerEpochMillis INTEGER, createdAtEpochMillis INTEGER NOT NULL, updatedAtEpochMillis INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE alarm_steps (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, scenarioId INTEGER NOT NULL, position INTEGER NOT NULL, type TEXT NOT NULL, title TEXT NOT NULL, configJson TEXT NOT NULL, skippable INTEGER NOT NULL, FOREIGN KEY(scenarioId) REFERENCES alarm_scenarios(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX index_alarm_steps_scenarioId ON alarm_steps (scenarioId)")
            db.execSQL("CREATE TABLE media_assets (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, scenarioId INTEGER, kind TEXT NOT NULL, uri TEXT NOT NULL, displayName TEXT NOT NULL, ownedByApp INTEGER NOT NULL, createdAtEpochMillis INTEGER NOT NULL)")
            db.execSQL("CREATE INDEX index_media_assets_scenarioId ON media_assets (scenarioId)")
            db.execSQL("CREATE TABLE run_history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, scenarioId INTEGER NOT NULL, startedAtEpochMillis INTEGER NOT NULL, completedAtEpochMillis INTEGER, errors INTEGER NOT NULL, emergencyStop INTEGER NOT NULL, durationSeconds INTEGER)")
            db.execSQL("CREATE INDEX index_run_history_scenarioId ON run_history (scenarioId)")
            db.execSQL("CREATE TABLE step_history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, runId INTEGER NOT NULL, stepType TEXT NOT NULL, position INTEGER NOT NULL, attempts INTEGER NOT NULL, completedAtEpochMillis INTEGER)")
            db.execSQL("CREATE INDEX index_step_history_runId ON step_history (runId)")
            db.execSQL("CREATE TABLE custom_packs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, mode TEXT NOT NULL, createdAtEpochMillis INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE custom_cards (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, packId INTEGER NOT NULL, imageUri TEXT, clipUri TEXT, stopAtMillis INTEGER, answer TEXT NOT NULL, optionsJson TEXT NOT NULL)")
            db.execSQL("CREATE INDEX index_custom_cards_packId ON custom_cards (packId)")
            // Scenario 1 has both a music and a voice URI, and scenario 2 has music and a blank
            // voice value.
            db.execSQL("INSERT INTO alarm_scenarios VALUES (1,'Old','','ORDINARY',6,0,'',1,'content://m','content://v',1.0,1.0,NULL,0,0,0,NULL,1,1)")
            db.execSQL("INSERT INTO alarm_scenarios VALUES (2,'Music','','ORDINARY',6,0,'',1,'content://m2','  ',1.0,1.0,NULL,0,0,0,NULL,1,1)")
            // Setting user_version to 2 is what makes Room run MIGRATION_2_3 when the file is
            // opened.
            db.version = 2
        }
        val database = open("old.db")
        val dao = database.getAlarmDao()
        // One selection per scenario comes out. For scenario 1 the voice URI wins over music; for
        // scenario 2 the blank voice is skipped and music is kept.
        assertEquals(listOf("VOICE" to "content://v"), dao.selections(1).map { it.kind to it.uri })
        assertEquals(listOf("MUSIC" to "content://m2"), dao.selections(2).map { it.kind to it.uri })
        // The randomize column value 0 becomes audioRandomize false after migration.
        assertEquals(false, dao.findAlarmById(1)!!.audioRandomize)
        database.close()
    }
}
