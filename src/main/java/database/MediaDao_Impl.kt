/*
 * Routes the MediaDao calls through Room's performSuspending. Inserts go through the asset insert
 * adapter and deletes through a query lambda, both writable inside a transaction, while the
 * user-audio listing is a read-only query lambda run outside one.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.alarm.db.EntityQueries
import app.alarm.db.MediaAssetEntity
import app.alarm.db.MediaAssetEntityInsertAdapter
import app.alarm.store.AlarmRoomQueries
import kotlin.reflect.KClass

/** MediaDao in the shape Room generates, on the app's query lambdas and adapters. */
@Suppress("UNCHECKED_CAST")
class MediaDao_Impl(private val __db: RoomDatabase) : MediaDao {
    private val __insertAdapterOfMediaAssetEntity = MediaAssetEntityInsertAdapter()

    /**
     * The adapter's returned row id is the new asset's id.
     */
    override suspend fun insertAsset(asset: MediaAssetEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMediaAssetEntity.insertAndReturnId(_connection, asset)
        }

    override suspend fun deleteAsset(id: Long) {
        performSuspending(__db, false, true, AlarmRoomQueries(6, id))
    }

    override suspend fun userAudio(): List<MediaAssetEntity> =
        performSuspending(__db, true, false, EntityQueries(1) as (SQLiteConnection) -> List<MediaAssetEntity>)

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
