/** Room's FlowUtil under its obfuscated name a.a_2: k = createFlow(db, inTransaction = false, tableNames, block), the flow that re-runs a query when its tables change. */
package a

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R> k(db: RoomDatabase, tableNames: Array<String>, block: Function1<*, *>): Flow<R> =
        createFlow(db, false, tableNames, block as (SQLiteConnection) -> R)
}
