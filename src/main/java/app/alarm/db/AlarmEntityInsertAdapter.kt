/*
 * Bind entity fields to the positional parameters of Room insert statements for five alarm tables.
 * Each adapter returns its SQL from createQuery, and Room calls bind to fill the placeholders,
 * whose indices must follow the column order of that SQL. Booleans are stored as 0 or 1, and
 * nullable fields bind SQL NULL. The id passes through nullif(?, 0), so the default id of 0
 * becomes NULL and SQLite assigns a new rowid.
 */
package app.alarm.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class AlarmScenarioEntityInsertAdapter : EntityInsertAdapter<AlarmScenarioEntity>() {
    /**
     * With INSERT OR ABORT, a scenario whose id already exists fails with a constraint error
     * instead of overwriting the existing row. An id of 0 becomes NULL through nullif, so the row
     * gets a generated id.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `alarm_scenarios` (" + "`id`,`title`,`description`,`mode`,`hour`,`minute`,`repeatDaysCsv`,`enabled`,`musicUri`,`voiceUri`,`musicVolume`,`voiceVolume`,`voiceRepeatSeconds`,`audioRandomize`,`gradualVolume`,`repeatUntilDismissed`,`randomize`,`nextTriggerEpochMillis`,`createdAtEpochMillis`,`updatedAtEpochMillis`" + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AlarmScenarioEntity) {
        // Parameters 1 to 20 are bound in the same order as the column list in createQuery.
        // Reordering either side stores values in the wrong columns without any error.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.mode)
        statement.bindLong(5, entity.hour.toLong())
        statement.bindLong(6, entity.minute.toLong())
        statement.bindText(7, entity.repeatDaysCsv)
        val _tmp_1: Int = if (entity.enabled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmpMusicUri: String? = entity.musicUri
        if (_tmpMusicUri == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpMusicUri)
        }
        val _tmpVoiceUri: String? = entity.voiceUri
        if (_tmpVoiceUri == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpVoiceUri)
        }
        // Float volumes are widened to double. For example, 0.7f is stored as its exact double
        // widening, which is slightly below 0.7.
        statement.bindDouble(11, entity.musicVolume.toDouble())
        statement.bindDouble(12, entity.voiceVolume.toDouble())
        val _tmpVoiceRepeatSeconds: Int? = entity.voiceRepeatSeconds
        if (_tmpVoiceRepeatSeconds == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpVoiceRepeatSeconds.toLong())
        }
        val _tmp_2: Int = if (entity.audioRandomize) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.gradualVolume) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.repeatUntilDismissed) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.randomize) 1 else 0
        statement.bindLong(17, _tmp_5.toLong())
        val _tmpNextTriggerEpochMillis: Long? = entity.nextTriggerEpochMillis
        if (_tmpNextTriggerEpochMillis == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, _tmpNextTriggerEpochMillis)
        }
        statement.bindLong(19, entity.createdAtEpochMillis)
        statement.bindLong(20, entity.updatedAtEpochMillis)
    }
}

class AlarmAudioSelectionEntityInsertAdapter : EntityInsertAdapter<AlarmAudioSelectionEntity>() {
    /**
     * With INSERT OR REPLACE, a row that clashes on id or on the unique (scenarioId, position)
     * pair replaces the existing row. Inserting another position 0 item for a scenario therefore
     * overwrites its current first item.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `alarm_audio_selections` (`id`,`scenarioId`,`position`,`kind`,`uri`,`displayName`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AlarmAudioSelectionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.scenarioId)
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.kind)
        statement.bindText(5, entity.uri)
        statement.bindText(6, entity.displayName)
    }
}

class AlarmStepEntityInsertAdapter : EntityInsertAdapter<AlarmStepEntity>() {
    /**
     * This insert also uses REPLACE, so inserting a step with an existing id overwrites that step.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `alarm_steps` (`id`,`scenarioId`,`position`,`type`,`title`,`configJson`,`skippable`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AlarmStepEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.scenarioId)
        statement.bindLong(3, entity.position.toLong())
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.configJson)
        val _tmp: Int = if (entity.skippable) 1 else 0
        statement.bindLong(7, _tmp.toLong())
    }
}

class RunHistoryEntityInsertAdapter : EntityInsertAdapter<RunHistoryEntity>() {
    /**
     * This insert uses ABORT, so a history row with an existing nonzero id fails instead of
     * replacing the stored row.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `run_history` (`id`,`scenarioId`,`startedAtEpochMillis`,`completedAtEpochMillis`,`errors`,`emergencyStop`,`durationSeconds`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: RunHistoryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.scenarioId)
        statement.bindLong(3, entity.startedAtEpochMillis)
        // The completion time and the duration are both nullable and are written as SQL NULL when
        // absent.
        val _tmpCompletedAtEpochMillis: Long? = entity.completedAtEpochMillis
        if (_tmpCompletedAtEpochMillis == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpCompletedAtEpochMillis)
        }
        statement.bindLong(5, entity.errors.toLong())
        val _tmp: Int = if (entity.emergencyStop) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpDurationSeconds: Long? = entity.durationSeconds
        if (_tmpDurationSeconds == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpDurationSeconds)
        }
    }
}

class MediaAssetEntityInsertAdapter : EntityInsertAdapter<MediaAssetEntity>() {
    /**
     * This insert uses ABORT too, so an existing media row is never replaced by inserting one with
     * the same id.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `media_assets` (`id`,`scenarioId`,`kind`,`uri`,`displayName`,`ownedByApp`,`createdAtEpochMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MediaAssetEntity) {
        statement.bindLong(1, entity.id)
        // A media asset may have no scenario, and a null scenarioId is stored as NULL.
        val _tmpScenarioId: Long? = entity.scenarioId
        if (_tmpScenarioId == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmpScenarioId)
        }
        statement.bindText(3, entity.kind)
        statement.bindText(4, entity.uri)
        statement.bindText(5, entity.displayName)
        val _tmp: Int = if (entity.ownedByApp) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.createdAtEpochMillis)
    }
}
