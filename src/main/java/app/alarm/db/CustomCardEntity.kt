package app.alarm.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One card of a custom pack; packId points at custom_packs without a foreign key. */
@Entity(tableName = "custom_cards", indices = [Index("packId")])
data class CustomCardEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val packId: Long,
    val imageUri: String?,
    val clipUri: String?,
    val stopAtMillis: Long?,
    val answer: String,
    val optionsJson: String,
)
