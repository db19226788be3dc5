/**
 * Room's FlowUtil under its obfuscated name a.a_2: k = createFlow(db, inTransaction = false, tableNames, block), the flow
 * that re-runs a query when its tables change. R8 merged kotlin.enums.EnumEntriesKt into it: p = enumEntries(values).
 */
package a

import androidx.compose.material.icons.rounded.ExpandLess
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R> k(db: RoomDatabase, tableNames: Array<String>, block: Function1<*, *>): Flow<R> =
        createFlow(db, false, tableNames, block as (SQLiteConnection) -> R)

    /** material-icons-extended: Icons.Rounded.ExpandLess (R8 merged its getter here). */
    @JvmStatic
    fun u(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Rounded.ExpandLess

    @JvmStatic
    fun <E : Enum<E>> p(values: Array<E>): sd.b_2<E> = sd.b_2.of(values)
}
