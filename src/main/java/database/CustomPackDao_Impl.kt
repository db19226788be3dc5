package database

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** CustomPackDao in the shape Room generates; it declares no queries. */
class CustomPackDao_Impl(@Suppress("unused") private val __db: RoomDatabase) : CustomPackDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
