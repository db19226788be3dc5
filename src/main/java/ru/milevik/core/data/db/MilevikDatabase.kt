package ru.milevik.core.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.alarm.db.MIGRATION_1_2
import app.alarm.db.MIGRATION_2_3
import database.AlarmDao
import database.CustomPackDao
import database.MediaDao
import database.RunHistoryDao
import database.StepDao

/**
 * The app's Room database (schema version 3, file "milevik.db"): scenarios with their audio
 * selections and steps, media assets, run and step history, custom packs and cards. Older files
 * are brought up by MIGRATION_1_2 and MIGRATION_2_3.
 */
abstract class MilevikDatabase : RoomDatabase() {
    abstract fun getAlarmDao(): AlarmDao

    abstract fun getRunHistoryDao(): RunHistoryDao

    abstract fun getStepDao(): StepDao

    abstract fun getCustomPackDao(): CustomPackDao

    abstract fun getMediaDao(): MediaDao

    /** RoomDatabase.internalInitInvalidationTracker under the name the open delegate calls (s). */
    fun s(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        @Volatile
        private var instance: MilevikDatabase? = null

        /** One database per process, opened on first use. */
        fun get(context: Context): MilevikDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, MilevikDatabase::class.java, "milevik.db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build()
                    .also { instance = it }
            }
    }
}
