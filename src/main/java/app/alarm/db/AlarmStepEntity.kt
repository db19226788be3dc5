/*
 * Room row for one step of an alarm scenario, ordered by position, with its settings held as text
 * in configJson.
 */
package app.alarm.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alarm_steps")
data class AlarmStepEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val scenarioId: Long,
    val position: Int,
    val type: String,
    val title: String,
    val configJson: String,
    val skippable: Boolean
)
