package ru.milevik.app.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Target of the alarms that AlarmScheduler sets: starts AlarmForegroundService for the scenario
 * in "scenario_id". At boot it does nothing itself: starting the process runs
 * MilevikApplication.onCreate, which sets every alarm again.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) return
        val scenarioId = intent.getLongExtra("scenario_id", 0L)
        if (scenarioId <= 0L) return
        val service = Intent(context, AlarmForegroundService::class.java)
            .putExtra("scenario_id", scenarioId)
            .putExtra("is_test", false)
        ContextCompat.startForegroundService(context, service)
    }
}
