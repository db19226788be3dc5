@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package alarm

import ah.AlarmScenario
import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import app.navigation.Feature
import app.navigation.MainViewModel

// Runs the block on the connection. In transaction mode an IMMEDIATE transaction
// is used, and the invalidation tracker is synced before it and refreshed after it
// when no outer transaction is open.
internal fun <R> transactionBody(
  inTransaction: Boolean,
  database: RoomDatabase,
  block: (SQLiteConnection) -> R
): suspend (Transactor) -> Any? = { transactor ->
  if (!inTransaction) {
    block((transactor as RawConnectionAccessor).rawConnection)
  } else {
    val type = Transactor.SQLiteTransactionType.IMMEDIATE
    // Skipped inside an outer transaction, so only the outermost call syncs the tracker.
    if (!transactor.inTransaction()) {
      database.invalidationTracker.sync()
    }
    val result = transactor.withTransaction(type) {
      block((this as RawConnectionAccessor).rawConnection)
    }
    // Checked after the block, so a nested call leaves the refresh to the outermost one.
    if (!transactor.inTransaction()) {
      database.invalidationTracker.refreshAsync()
    }
    result
  }
}

// Saves the scenario with the given enabled state, then either cancels its alarm
// or schedules it again and reports the scheduled signal type.
internal fun saveAlarmScenario(
  enabled: Boolean,
  vm: MainViewModel,
  scenario: AlarmScenario
): suspend CoroutineScope.() -> Unit = {
  val app = vm.application
  if (enabled && !vm.isFeatureAvailable(Feature.ENABLE_ALARM)) {
    // Enabling without the feature only records the action; nothing is saved, cancelled or
    // scheduled.
    vm.trackAction("enable_alarm")
  } else {
    val id: Long = app.scenarioRepository.saveTrack(scenario.copy(enabled = enabled))
    if (!enabled) {
      app.alarmScheduler.cancel(id)
      app.scenarioRepository.resetSchedule(id, null)
    } else {
      // Schedules the stored row; if it cannot be read back, nothing is scheduled or reported.
      val saved = app.scenarioRepository.getTrackWithSchedule(id)
      if (saved != null) {
        if (app.alarmScheduler.schedule(saved).isSuccess) {
          vm.application.analyticsRepository.track(
            "alarm_scheduled", mapOf(
              "signal_type" to when {
                saved.voiceUri != null -> "voice"
                saved.musicUri != null -> "music"
                else -> "system"
              }
            )
          )
        }
      }
    }
    // Runs after both the cancel and the schedule paths.
    vm.removeExpiredAlarms(java.time.Instant.now())
  }
}
