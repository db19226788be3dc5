package ru.milevik.app.alarm

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.alarm.AlarmDismissTask
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication

/**
 * The ringing alarm's screen, opened over the lock screen by AlarmIntents' intent (action
 * ru.milevik.action.SHOW_ACTIVE_ALARM, extras "scenario_id" and "is_test"). It hosts the wake
 * sequence; dismiss() ends the alarm through AlarmDismissTask.
 */
class AlarmActivity : ComponentActivity() {
    val milevikApplication: MilevikApplication
        get() = application as MilevikApplication

    /** The ringing scenario, from the intent that opened (or last reached) this screen. */
    var scenarioId: Long = 0L
        private set
    var isTest: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        readIntent(intent)
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
    }

    private fun readIntent(intent: android.content.Intent) {
        scenarioId = intent.getLongExtra("scenario_id", 0L)
        isTest = intent.getBooleanExtra("is_test", false)
    }

    /** Ends the ringing alarm: schedule, next-alarm notification, service, then this screen. */
    fun dismiss() {
        lifecycleScope.launch {
            AlarmDismissTask(this@AlarmActivity, scenarioId, isTest).run()
        }
    }
}
