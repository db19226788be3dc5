package app.alarm.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A user's own deck of cards for one step mode. */
@Entity(tableName = "custom_packs")
data class CustomPackEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val mode: String,
    val createdAtEpochMillis: Long,
)
