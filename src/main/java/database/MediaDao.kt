package database

import app.alarm.db.MediaAssetEntity

/** The user's media assets. */
interface MediaDao {
    suspend fun insertAsset(asset: MediaAssetEntity): Long

    suspend fun deleteAsset(id: Long)

    /** Audio assets not attached to a scenario, newest first. */
    suspend fun userAudio(): List<MediaAssetEntity>
}
