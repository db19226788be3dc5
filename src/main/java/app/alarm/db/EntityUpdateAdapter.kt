/*
 * Builds a single-row UPDATE for either run_history (case 0) or alarm_scenarios (any other value),
 * with createQuery supplying the SQL and bind filling its placeholders in the same order. The
 * entity's id is bound twice, once in the SET list and once for WHERE, so the row is found by its
 * current id. Changing the SET column order in either string requires moving the matching bind
 * indexes.
 */
package app.alarm.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class EntityUpdateAdapter(
	public val switchingField: Int
) : EntityDeleteOrUpdateAdapter<Any>() {
	/**
	 * OR ABORT makes a constraint violation undo this statement's changes while earlier statements
	 * in the same transaction stay in place.
	 */
	override fun createQuery(): String = when (switchingField) {
		0 -> "UPDATE OR ABORT `run_history` SET `id` = ?,`scenarioId` = ?,`startedAtEpochMillis` = ?,`completedAtEpochMillis` = ?,`errors` = ?,`emergencyStop` = ?,`durationSeconds` = ? WHERE `id` = ?"
		else -> "UPDATE OR ABORT `alarm_scenarios` SET `id` = ?,`title` = ?,`description` = ?,`mode` = ?,`hour` = ?,`minute` = ?,`repeatDaysCsv` = ?,`enabled` = ?,`musicUri` = ?,`voiceUri` = ?,`musicVolume` = ?,`voiceVolume` = ?,`voiceRepeatSeconds` = ?,`audioRandomize` = ?,`gradualVolume` = ?,`repeatUntilDismissed` = ?,`randomize` = ?,`nextTriggerEpochMillis` = ?,`createdAtEpochMillis` = ?,`updatedAtEpochMillis` = ? WHERE `id` = ?"
	}

	/**
	 * Casts entity to the type chosen by switchingField, so passing the other entity type throws
	 * ClassCastException.
	 */
	override fun bind(statement: SQLiteStatement, entity: Any) {
		when (switchingField) {
			0 -> {
				val entity = entity as RunHistoryEntity
				val _tmpId: Long = entity.id
				statement.bindLong(1, _tmpId)
				statement.bindLong(2, entity.scenarioId)
				statement.bindLong(3, entity.startedAtEpochMillis)
				val _tmpCompletedAtEpochMillis: Long? = entity.completedAtEpochMillis
				// Nullable values use bindNull so the column stores NULL, which the query mapping
				// reads back as null.
				if (_tmpCompletedAtEpochMillis == null) {
					statement.bindNull(4)
				} else {
					statement.bindLong(4, _tmpCompletedAtEpochMillis)
				}
				statement.bindLong(5, entity.errors.toLong())
				// Booleans are stored as 1 or 0; the query mapping reads any non-zero value back
				// as true.
				val _tmp: Int = if (entity.emergencyStop) 1 else 0
				statement.bindLong(6, _tmp.toLong())
				val _tmpDurationSeconds: Long? = entity.durationSeconds
				if (_tmpDurationSeconds == null) {
					statement.bindNull(7)
				} else {
					statement.bindLong(7, _tmpDurationSeconds)
				}
				// Placeholder 8 is the WHERE id and gets the same value as placeholder 1.
				statement.bindLong(8, _tmpId)
			}
			else -> {
				val entity = entity as AlarmScenarioEntity
				val _tmpId: Long = entity.id
				statement.bindLong(1, _tmpId)
				statement.bindText(2, entity.title)
				statement.bindText(3, entity.description)
				statement.bindText(4, entity.mode)
				statement.bindLong(5, entity.hour.toLong())
				statement.bindLong(6, entity.minute.toLong())
				statement.bindText(7, entity.repeatDaysCsv)
				val _tmp: Int = if (entity.enabled) 1 else 0
				statement.bindLong(8, _tmp.toLong())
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
				// Float volumes widen to Double exactly when bound.
				statement.bindDouble(11, entity.musicVolume.toDouble())
				statement.bindDouble(12, entity.voiceVolume.toDouble())
				val _tmpVoiceRepeatSeconds: Int? = entity.voiceRepeatSeconds
				if (_tmpVoiceRepeatSeconds == null) {
					statement.bindNull(13)
				} else {
					statement.bindLong(13, _tmpVoiceRepeatSeconds.toLong())
				}
				val _tmp_1: Int = if (entity.audioRandomize) 1 else 0
				statement.bindLong(14, _tmp_1.toLong())
				val _tmp_2: Int = if (entity.gradualVolume) 1 else 0
				statement.bindLong(15, _tmp_2.toLong())
				val _tmp_3: Int = if (entity.repeatUntilDismissed) 1 else 0
				statement.bindLong(16, _tmp_3.toLong())
				val _tmp_4: Int = if (entity.randomize) 1 else 0
				statement.bindLong(17, _tmp_4.toLong())
				val _tmpNextTriggerEpochMillis: Long? = entity.nextTriggerEpochMillis
				if (_tmpNextTriggerEpochMillis == null) {
					statement.bindNull(18)
				} else {
					statement.bindLong(18, _tmpNextTriggerEpochMillis)
				}
				statement.bindLong(19, entity.createdAtEpochMillis)
				statement.bindLong(20, entity.updatedAtEpochMillis)
				// Placeholder 21 is the WHERE id, matching placeholder 1, so the update leaves id
				// itself unchanged.
				statement.bindLong(21, _tmpId)
			}
		}
	}
}
