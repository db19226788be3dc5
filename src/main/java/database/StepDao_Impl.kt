/*
 * Runs the StepDao calls through Room's performSuspending. Listing a scenario's steps is read-only
 * and outside a transaction. Deleting them uses a query lambda and inserting uses the step insert
 * adapter, both writable inside a transaction. Each write is its own transaction, so a deleteSteps
 * followed by insertSteps commits in two steps.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.alarm.db.AlarmStepEntity
import app.alarm.db.AlarmStepEntityInsertAdapter
import app.alarm.store.AlarmRoomQueries
import kotlin.reflect.KClass

/** StepDao in the shape Room generates, on the app's query lambdas and adapters. */
@Suppress("UNCHECKED_CAST")
class StepDao_Impl(private val __db: RoomDatabase) : StepDao {
    private val __insertAdapterOfAlarmStepEntity = AlarmStepEntityInsertAdapter()

    override suspend fun steps(scenarioId: Long): List<AlarmStepEntity> =
        performSuspending(__db, true, false, AlarmRoomQueries(9, scenarioId) as (SQLiteConnection) -> List<AlarmStepEntity>)

    override suspend fun deleteSteps(scenarioId: Long) {
        performSuspending(__db, false, true, AlarmRoomQueries(11, scenarioId))
    }

    /**
     * The adapter inserts the whole list inside this one transaction; an empty list writes
     * nothing.
     */
    override suspend fun insertSteps(steps: List<AlarmStepEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAlarmStepEntity.insert(_connection, steps)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
