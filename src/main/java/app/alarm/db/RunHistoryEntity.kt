package app.alarm.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One ringing of a scenario. No foreign key: a run outlives its deleted scenario. completedAt and
 * durationSeconds stay null until the run ends.
 */
@Entity(tableName = "run_history", indices = [Index("scenarioId")])
data class RunHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val scenarioId: Long,
    val startedAtEpochMillis: Long,
    val completedAtEpochMillis: Long?,
    val errors: Int,
    val emergencyStop: Boolean,
    val durationSeconds: Long?,
)
