/*
 * Reads the nine system settings an alarm depends on, all at one moment, and packs them into a
 * SystemPermissionStatus in that constructor's argument order. A check that an older Android
 * release lacks counts as granted there: exact alarms below API 31, full-screen intents below 34
 * and background restriction below 28.
 */
package app.permissions

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import app.autostart.SystemPermissionStatus

/** The state of the nine system settings an alarm needs, read at one moment. */
typealias PermissionSnapshot = SystemPermissionStatus

/** Reads the system settings the setup checklist shows (SystemPermissionStatus). */
object PermissionChecker {
    fun snapshot(context: Context): PermissionSnapshot {
        val notifications = context.getSystemService(NotificationManager::class.java)
        val alarms = context.getSystemService(AlarmManager::class.java)
        // The channel check further down passes only if this channel exists and its importance is
        // above IMPORTANCE_NONE.
        val channel = notifications?.getNotificationChannel("milevik_alarm_ringing_v2")
        // Only an explicit DISABLED state fails the receiver check, so the manifest default
        // passes.
        val bootState = context.packageManager.getComponentEnabledSetting(
            ComponentName(context.packageName, "ru.milevik.app.alarm.AlarmReceiver")
        )
        val audio = context.getSystemService(AudioManager::class.java)
        // The arguments are positional, so their order must match SystemPermissionStatus; an alarm
        // stream volume of zero fails.
        return SystemPermissionStatus(
            NotificationManagerCompat.from(context).areNotificationsEnabled(),
            Build.VERSION.SDK_INT < 31 || alarms?.canScheduleExactAlarms() == true,
            Build.VERSION.SDK_INT < 34 || notifications?.canUseFullScreenIntent() == true,
            channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE,
            bootState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            Build.VERSION.SDK_INT < 28 ||
                context.getSystemService(ActivityManager::class.java)?.isBackgroundRestricted != true,
            context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true,
            audio != null && audio.getStreamVolume(AudioManager.STREAM_ALARM) > 0,
            context.packageManager.canRequestPackageInstalls(),
        )
    }
}
