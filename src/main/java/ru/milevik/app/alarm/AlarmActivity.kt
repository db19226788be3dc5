package ru.milevik.app.alarm

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import ah.AlarmAudioSource
import ah.AlarmScenario
import ah.AlarmStep
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.alarm.AlarmDismissTask
import app.vision.AlarmCompletionCoroutine
import app.vision.AlarmSignalActions
import app.vision.AlarmStartJob
import app.vision.SequentialRunner
import app.vision.WakeSequence
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication
import ru.milevik.app.MilevikTheme

/**
 * The ringing alarm's screen, opened over the lock screen by AlarmIntents' intent (action
 * ru.milevik.action.SHOW_ACTIVE_ALARM, extras "scenario_id" and "is_test"). It hosts the wake
 * sequence: opening it records the start of the run (AlarmStartJob), dismiss() completes the run in
 * run history (AlarmCompletionCoroutine) and ends the alarm through AlarmDismissTask.
 */
class AlarmActivity : ComponentActivity() {
    val milevikApplication: MilevikApplication
        get() = application as MilevikApplication

    /** The ringing scenario, from the intent that opened (or last reached) this screen. */
    var scenarioId: Long = 0L
        private set
    var isTest: Boolean = false
        private set

    /** The wake sequence's state, as AlarmStartJob fills it: the ringing scenario, its stages, the run id. */
    val alarm = mutableStateOf<AlarmScenario?>(null)
    val chosenSound = mutableStateOf<AlarmAudioSource?>(null)
    val stages = mutableStateOf(ArrayList<AlarmStep>())
    val runId = mutableLongStateOf(0L)
    val errorCount = mutableIntStateOf(0)
    val emergencyStop = mutableStateOf(false)
    private var startedAt = 0L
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
        startRun()
        setContent {
            // The swipe silences the signal first, then ends the run (SequentialRunner).
            MilevikTheme { WakeSequence(milevikApplication, alarm.value, stages.value, errorCount, emergencyStop) { SequentialRunner({ dismiss() }, signal, null, 0).invoke() } }
        }
    }

    /**
     * The service already rings this alarm (its signal is active), so AlarmStartJob picks no sound
     * again; a real alarm's run is recorded in run history.
     */
    private fun startRun() {
        startedAt = System.currentTimeMillis()
        lifecycleScope.launch {
            AlarmStartJob(
                { milevikApplication.scenarioRepository.getTrackWithSchedule(it) }, scenarioId, signal,
                milevikApplication, isTest, !isTest, startedAt, chosenSound, alarm, stages, runId,
            ).run()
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
        lifecycleScope.launch {
            alarm.value?.let {
                AlarmCompletionCoroutine(milevikApplication, it, startedAt, isTest, {}, runId, errorCount, emergencyStop)
            }
            AlarmDismissTask(this@AlarmActivity, scenarioId, isTest).run()
        }
    }
}
