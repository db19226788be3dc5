/*
 * Room row for one alarm scenario: schedule time, repeat days as CSV text, enabled flag, audio
 * URIs and volumes, behaviour flags and epoch-millisecond timestamps.
 */
package app.alarm.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Audio selection rows reference this table's id and are deleted along with their scenario.
 */
@Entity(tableName = "alarm_scenarios")
data class AlarmScenarioEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val description: String,
    val mode: String,

    val hour: Int,
    val minute: Int,
    val repeatDaysCsv: String,
    val enabled: Boolean,
    val musicUri: String?,
    val voiceUri: String?,
    val musicVolume: Float,
    val voiceVolume: Float,
    val voiceRepeatSeconds: Int?,
    val audioRandomize: Boolean,
    val gradualVolume: Boolean,
    val repeatUntilDismissed: Boolean,
    val randomize: Boolean,
    val nextTriggerEpochMillis: Long?,
    val createdAtEpochMillis: Long,
    val updatedAtEpochMillis: Long
)
