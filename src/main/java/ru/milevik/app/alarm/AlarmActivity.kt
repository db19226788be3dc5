package ru.milevik.app.alarm

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import ah.AlarmScenario
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import app.alarm.AlarmDismissTask
import app.vision.AlarmSignalActions
import app.vision.SequenceScreen
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication
import ru.milevik.app.MilevikTheme

/**
 * The ringing alarm's screen, opened over the lock screen by AlarmIntents' intent (action
 * ru.milevik.action.SHOW_ACTIVE_ALARM, extras "scenario_id" and "is_test"). It hosts the wake
 * sequence (SequenceScreen, which records the run's start and end); once the run is finished, or
 * when the alarm is gone, dismiss() ends the alarm through AlarmDismissTask.
 */
class AlarmActivity : ComponentActivity() {
    val milevikApplication: MilevikApplication
        get() = application as MilevikApplication

    /** The ringing scenario, from the intent that opened (or last reached) this screen. */
    var scenarioId: Long by mutableStateOf(0L)
        private set
    var isTest: Boolean by mutableStateOf(false)
        private set

    private val signal = AlarmSignalActions({}, {}, { stopService(Intent(this, AlarmForegroundService::class.java)) })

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
        // The service already rings this alarm (its signal is active), so the screen picks no sound
        // again; a real alarm's run is recorded in run history.
        val fetch: suspend (Long) -> AlarmScenario? = { milevikApplication.scenarioRepository.getTrackWithSchedule(it) }
        setContent {
            MilevikTheme { key(scenarioId, isTest) { SequenceScreen(scenarioId, isTest, fetch, { _: Long -> dismiss() }, { dismiss() }, !isTest, signal) } }
        }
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
        lifecycleScope.launch { AlarmDismissTask(this@AlarmActivity, scenarioId, isTest).run() }
    }
}
