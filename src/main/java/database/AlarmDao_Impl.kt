/*
 * Carries out each AlarmDao call through Room's performSuspending, which hands a SQLite connection
 * to a block. Reads run read-only and outside a transaction, and every write runs writable inside
 * one. Most calls pass on to prebuilt query lambdas (EntityQueries, AlarmRoomQueries) or to the
 * insert and update adapters held as fields. The two statements written out here are prepared,
 * bound and stepped on that connection. Beyond the database and its adapters the class keeps no
 * state, so its calls need no order.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.alarm.db.AlarmAudioSelectionEntity
import app.alarm.db.AlarmAudioSelectionEntityInsertAdapter
import app.alarm.db.AlarmScenarioEntity
import app.alarm.db.AlarmScenarioEntityInsertAdapter
import app.alarm.db.EntityQueries
import app.alarm.db.EntityUpdateAdapter
import app.alarm.store.AlarmRoomQueries
import kotlin.reflect.KClass

/** AlarmDao in the shape Room generates, on the app's query lambdas and adapters. */
@Suppress("UNCHECKED_CAST")
class AlarmDao_Impl(private val __db: RoomDatabase) : AlarmDao {
    private val __insertAdapterOfAlarmScenarioEntity = AlarmScenarioEntityInsertAdapter()
    private val __insertAdapterOfAlarmAudioSelectionEntity = AlarmAudioSelectionEntityInsertAdapter()
    private val __updateAdapterOfAlarmScenarioEntity = EntityUpdateAdapter(1)

    override suspend fun tracks(): List<AlarmScenarioEntity> =
        performSuspending(__db, true, false, EntityQueries(4) as (SQLiteConnection) -> List<AlarmScenarioEntity>)

    override suspend fun findAlarmById(id: Long): AlarmScenarioEntity? =
        performSuspending(__db, true, false, AlarmRoomQueries(7, id) as (SQLiteConnection) -> AlarmScenarioEntity?)

    /**
     * The insert runs in its own write transaction, and the adapter's returned row id becomes the
     * result.
     */
    override suspend fun insertAlarm(entity: AlarmScenarioEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAlarmScenarioEntity.insertAndReturnId(_connection, entity)
        }

    override suspend fun updateAlarm(entity: AlarmScenarioEntity): Int =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfAlarmScenarioEntity.handle(_connection, entity)
        }

    override suspend fun deleteAlarm(id: Long) {
        performSuspending(__db, false, true, AlarmRoomQueries(8, id))
    }

    override suspend fun updateLastPlayed(id: Long, nextTriggerEpochMillis: Long?) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE alarm_scenarios SET nextTriggerEpochMillis = ? WHERE id = ?")
            try {
                // SQLite bind indices start at 1, so the first ? is the trigger time; a null is
                // bound as SQL NULL, which clears the column rather than setting it to 0.
                if (nextTriggerEpochMillis == null) _stmt.bindNull(1) else _stmt.bindLong(1, nextTriggerEpochMillis)
                _stmt.bindLong(2, id)
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when step throws.
                _stmt.close()
            }
        }
    }

    /**
     * Only rows that are disabled, have no repeat days and hold a trigger time strictly before
     * cutoff are removed. With cutoff 1000, a row at 999 is deleted, while a row at 1000 or with a
     * NULL time stays.
     */
    override suspend fun deleteExpiredTracks(cutoff: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(
                "DELETE FROM alarm_scenarios WHERE enabled = 0 AND repeatDaysCsv = '' " +
                    "AND nextTriggerEpochMillis IS NOT NULL AND nextTriggerEpochMillis < ?"
            )
            try {
                _stmt.bindLong(1, cutoff)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun selections(scenarioId: Long): List<AlarmAudioSelectionEntity> =
        performSuspending(__db, true, false, AlarmRoomQueries(3, scenarioId) as (SQLiteConnection) -> List<AlarmAudioSelectionEntity>)

    override suspend fun deleteSelections(scenarioId: Long) {
        performSuspending(__db, false, true, AlarmRoomQueries(4, scenarioId))
    }

    override suspend fun insertSelections(selections: List<AlarmAudioSelectionEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAlarmAudioSelectionEntity.insert(_connection, selections)
        }
    }

    companion object {
        /**
         * No type converters are declared for this DAO.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
