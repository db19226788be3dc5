/*
 * Builds the PendingIntent that opens AlarmActivity for one scenario in test or real mode, and
 * holds the vibration timings used when an alarm fires.
 */
package app.alarm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.milevik.app.alarm.AlarmActivity

object AlarmIntents {
    /**
     * Timings in milliseconds alternate off and on, starting with off: 650 on, 250 off, 650 on,
     * 850 off; triggerAlarm loops them from index 0.
     */
    val VIBRATION_PATTERN = longArrayOf(0L, 650L, 250L, 650L, 850L)

    fun createAlarmPendingIntent(context: Context, scenarioId: Long, isTest: Boolean): PendingIntent {
        // A zero or negative id throws IllegalArgumentException before any intent is built.
        require(scenarioId > 0L) { "Invalid alarm scenario" }
        // Request code keeps test and real alarms of the same scenario apart.
        val rc = (scenarioId xor (scenarioId ushr 32)).toInt() and 0x1FFFFFFF or (if (isTest) 1 shl 30 else 1 shl 29)
        require(scenarioId > 0L) { "Invalid alarm scenario" }
        val intent = Intent(context, AlarmActivity::class.java)
        intent.action = "ru.milevik.action.SHOW_ACTIVE_ALARM"
        intent.data = Uri.Builder().scheme("milevik").authority("alarm").appendPath(scenarioId.toString()).appendQueryParameter("test", isTest.toString()).build()
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        intent.putExtra("scenario_id", scenarioId)
        intent.putExtra("is_test", isTest)
        // FLAG_UPDATE_CURRENT overwrites the extras of a matching existing PendingIntent; scenario
        // 5 uses request code 536870917 when real and 1073741829 in test.
        return PendingIntent.getActivity(context, rc, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
