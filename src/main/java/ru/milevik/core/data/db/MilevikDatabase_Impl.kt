/*
 * Room database implementation that hands out five DAOs, each built on first request and then
 * reused. It also supplies the open delegate, the invalidation tracker, table clearing and the
 * converter registry. The same eight table names appear in both the tracker and clearAllTables, so
 * adding a table means adding it to both lists. No auto-migrations or migration specs are
 * declared.
 */
package ru.milevik.core.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import database.AlarmDao
import database.AlarmDao_Impl
import app.alarm.db.AppDatabaseOpenDelegate
import database.CustomPackDao
import database.CustomPackDao_Impl
import database.MediaDao
import database.MediaDao_Impl
import database.RunHistoryDao
import database.RunHistoryDao_Impl
import database.StepDao
import database.StepDao_Impl
import kotlin.reflect.KClass

class MilevikDatabase_Impl : MilevikDatabase() {

    /**
     * Kotlin lazy uses synchronized mode by default, so concurrent first calls still build a
     * single DAO instance.
     */
    private val _alarmDao = lazy { AlarmDao_Impl(this) }
    private val _runHistoryDao = lazy { RunHistoryDao_Impl(this) }
    private val _stepDao = lazy { StepDao_Impl(this) }
    private val _customPackDao = lazy { CustomPackDao_Impl(this) }
    private val _mediaDao = lazy { MediaDao_Impl(this) }

    override fun getAlarmDao(): AlarmDao = _alarmDao.value

    override fun getRunHistoryDao(): RunHistoryDao = _runHistoryDao.value

    override fun getStepDao(): StepDao = _stepDao.value

    override fun getCustomPackDao(): CustomPackDao = _customPackDao.value

    override fun getMediaDao(): MediaDao = _mediaDao.value

    /**
     * Opening steps run through AppDatabaseOpenDelegate, which receives this database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    /**
     * The two empty maps mean no shadow tables and no views are tracked, so observers are notified
     * only by these eight table names.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mapOf(),
        mapOf(),
        "alarm_scenarios",
        "alarm_audio_selections",
        "alarm_steps",
        "media_assets",
        "run_history",
        "step_history",
        "custom_packs",
        "custom_cards",
    )

    override fun clearAllTables() {
        // The false argument tells Room the tables have no foreign keys, so no foreign-key
        // handling is done around the delete.
        super.performClear(
            false,
            "alarm_scenarios",
            "alarm_audio_selections",
            "alarm_steps",
            "media_assets",
            "run_history",
            "step_history",
            "custom_packs",
            "custom_cards",
        )
    }

    /**
     * Each DAO interface maps to the converter classes its generated implementation reports
     * needing.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
        put(AlarmDao::class, AlarmDao_Impl.getRequiredConverters())
        put(RunHistoryDao::class, RunHistoryDao_Impl.getRequiredConverters())
        put(StepDao::class, StepDao_Impl.getRequiredConverters())
        put(CustomPackDao::class, CustomPackDao_Impl.getRequiredConverters())
        put(MediaDao::class, MediaDao_Impl.getRequiredConverters())
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = buildSet {
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = buildList {
    }
}
