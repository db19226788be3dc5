/*
 * Room schema migrations for the alarm database. Version 1 to 2 adds a scenario description
 * column. Version 2 to 3 adds the audio randomize flag and the audio selections table, then copies
 * each scenario's single legacy audio URI into that table at position 0.
 */
package app.alarm.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // A NOT NULL column added to existing rows needs a default, so every existing scenario
        // gets an empty description.
        db.execSQL("ALTER TABLE alarm_scenarios ADD COLUMN description TEXT NOT NULL DEFAULT ''")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE alarm_scenarios ADD COLUMN audioRandomize INTEGER NOT NULL DEFAULT 0")
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS alarm_audio_selections (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                scenarioId INTEGER NOT NULL,
                position INTEGER NOT NULL,
                kind TEXT NOT NULL,
                uri TEXT NOT NULL,
                displayName TEXT NOT NULL,
                FOREIGN KEY(scenarioId) REFERENCES alarm_scenarios(id) ON UPDATE NO ACTION ON DELETE CASCADE
            )
            """.trimIndent()
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS index_alarm_audio_selections_scenarioId ON alarm_audio_selections(scenarioId)")
        // These index names follow Room's index_<table>_<columns> naming, so they match the
        // indices declared on the selection entity.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_alarm_audio_selections_scenarioId_position ON alarm_audio_selections(scenarioId, position)")
        // Move each scenario's existing voice (or, failing that, music) URI into the new selections table
        db.execSQL(
            """
            INSERT INTO alarm_audio_selections(scenarioId, position, kind, uri, displayName)
            SELECT id, 0, 'VOICE', voiceUri, 'Голосовое сообщение'
            FROM alarm_scenarios
            WHERE voiceUri IS NOT NULL AND TRIM(voiceUri) != ''
            """.trimIndent()
        )
        // This insert runs after the voice copy and skips scenarios that have a non-blank voice
        // URI. Each scenario therefore gets at most one row at position 0, and the unique index is
        // not hit. A scenario whose music URI is blank or null gets no row.
        db.execSQL(
            """
            INSERT INTO alarm_audio_selections(scenarioId, position, kind, uri, displayName)
            SELECT id, 0, 'MUSIC', musicUri, 'Мелодия'
            FROM alarm_scenarios
            WHERE (voiceUri IS NULL OR TRIM(voiceUri) = '')
              AND musicUri IS NOT NULL AND TRIM(musicUri) != ''
            """.trimIndent()
        )
    }
}
