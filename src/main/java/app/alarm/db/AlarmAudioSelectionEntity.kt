/*
 * Room table of audio items for an alarm scenario, each stored at a numbered position and deleted
 * together with its parent scenario row.
 */
package app.alarm.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per scenario and position pair.
 */
@Entity(
    tableName = "alarm_audio_selections",
    foreignKeys = [ForeignKey(
        entity = AlarmScenarioEntity::class,
        parentColumns = ["id"],
        childColumns = ["scenarioId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("scenarioId"), Index(value = ["scenarioId", "position"], unique = true)]
)
data class AlarmAudioSelectionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val scenarioId: Long,
    val position: Int,
    val kind: String,
    val uri: String,
    val displayName: String
)
