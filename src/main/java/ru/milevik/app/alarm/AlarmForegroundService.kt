package ru.milevik.app.alarm

import ah.AlarmScenario
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.alarm.AlarmIntents
import app.alarm.triggerAlarm
import app.sound.AlarmSoundPlayer
import app.sound.WakeLockHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication
import ru.milevik.app.R

/**
 * Rings an alarm: started by AlarmReceiver (or a test run) with "scenario_id" and "is_test", it
 * goes into the foreground at once, holds a wake lock and runs triggerAlarm, which plays the sound
 * (primaryPlayer), vibrates (vibrationHelper) and, for a real alarm, shows AlarmActivity through
 * handleTrigger. Dismissing the alarm stops the service (AlarmDismissTask), which ends it all.
 */
class AlarmForegroundService : Service() {
    var primaryPlayer: AlarmSoundPlayer? = null
    var vibrationHelper: VibrationHelper? = null
    /** The scenario that is ringing now; a newer start replaces it. */
    var scenarioId: Long = 0L
    /** When true, triggerAlarm silences the ring it has just started and cancels vibration. */
    @set:JvmName("setAlarmForeground")
    var isForeground: Boolean = false
    private var wakeLock: WakeLockHolder? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var triggerJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        primaryPlayer = AlarmSoundPlayer(this)
        vibrationHelper = VibrationHelper(this)
        wakeLock = WakeLockHolder(this).also { it.wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getLongExtra("scenario_id", 0L) ?: 0L
        val isTest = intent?.getBooleanExtra("is_test", false) ?: false
        val notification = ringingNotification(id, isTest)
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(RINGING_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(RINGING_NOTIFICATION_ID, notification)
        }
        if (id <= 0L) {
            stopAlarm()
            return START_NOT_STICKY
        }
        scenarioId = id
        triggerJob?.cancel()
        triggerJob = scope.launch { triggerAlarm(id, isTest) }
        return START_NOT_STICKY
    }

    /**
     * A real alarm rang: its screen is opened over the lock screen, through the ringing
     * notification's full-screen intent and, where the system lets the app start it, at once.
     */
    fun handleTrigger(application: MilevikApplication, scenario: AlarmScenario) {
        val show = AlarmIntents.createAlarmPendingIntent(application, scenario.id, false)
        NotificationManagerCompat.from(this).notify(RINGING_NOTIFICATION_ID, ringingNotification(scenario, show))
        runCatching { show.send() }
    }

    /** Stops sound and vibration, leaves the foreground and ends the service. */
    fun stopAlarm() {
        triggerJob?.cancel()
        primaryPlayer?.stop()
        (vibrationHelper?.vibrator as Vibrator?)?.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        scope.cancel()
        (vibrationHelper?.vibrator as Vibrator?)?.cancel()
        primaryPlayer?.close()
        primaryPlayer = null
        wakeLock?.close()
        wakeLock = null
        super.onDestroy()
    }

    private fun ringingNotification(scenarioId: Long, isTest: Boolean): Notification {
        val show = if (scenarioId > 0L) AlarmIntents.createAlarmPendingIntent(this, scenarioId, isTest) else null
        return builder(show).build()
    }

    private fun ringingNotification(scenario: AlarmScenario, show: PendingIntent): Notification =
        builder(show).setContentText(scenario.title).build()

    private fun builder(show: PendingIntent?): NotificationCompat.Builder =
        NotificationCompat.Builder(this, RINGING_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_milevik)
            .setContentTitle("Milevik")
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .apply {
                if (show != null) {
                    setContentIntent(show)
                    setFullScreenIntent(show, true)
                }
            }

    companion object {
        const val RINGING_CHANNEL_ID = "milevik_alarm_ringing_v2"
        const val RINGING_NOTIFICATION_ID = 732
        const val WAKE_LOCK_TIMEOUT_MS = 10 * 60 * 1000L
    }
}
