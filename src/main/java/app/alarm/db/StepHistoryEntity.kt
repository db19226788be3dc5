package app.alarm.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One step of a run; runId points at run_history without a foreign key. */
@Entity(tableName = "step_history", indices = [Index("runId")])
data class StepHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val runId: Long,
    val stepType: String,
    val position: Int,
    val attempts: Int,
    val completedAtEpochMillis: Long?,
)
