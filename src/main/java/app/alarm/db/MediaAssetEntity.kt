/*
 * Defines the media_assets row each query result maps into; an id left at 0 lets Room generate one
 * on insert.
 */
package app.alarm.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "media_assets")
public data class MediaAssetEntity(
	@PrimaryKey(autoGenerate = true)
	public val id: Long = 0,
	public val scenarioId: Long?,
	public val kind: String,
	public val uri: String,
	public val displayName: String,
	public val ownedByApp: Boolean,
	public val createdAtEpochMillis: Long,
)
