package start

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AlarmStep
import ah.AudioSource
import ah.DeckType
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import app.vision.clockTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.util.ReflectionHelpers
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import ru.milevik.app.alarm.AlarmActivity
import ru.milevik.app.alarm.AlarmForegroundService
import ru.milevik.app.alarm.AlarmReceiver
import java.time.DayOfWeek
import java.time.LocalTime

// What the tests that start the app set up, in one place: the device's settings, the alarms saved, and the
// activities a test builds (TestApp), each destroyed after the test.

/** The system setting for full-screen alarms switched on (Robolectric has no setter for it): list it in @Config(shadows). */
@Implements(NotificationManager::class)
class FullScreenAllowed : ShadowNotificationManager() {
    @Implementation
    fun canUseFullScreenIntent(): Boolean = true
}

/** The app's signing certificate, as the package manager reports it on a device (the device identity hashes it). */
fun signingCertificate(context: Context) {
    val signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
    shadowOf(signingInfo).setSignatures(arrayOf(Signature("308201a2308201")))
    shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signingInfo
}

/** Every check PermissionChecker makes passes: exact alarms, battery optimisation off, alarm volume, installing updates. */
fun grantEverything(context: Context) {
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    shadowOf(context.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(context.packageName, true)
    context.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
    shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
}

/**
 * The database outlives each test's Application (MilevikDatabase.get keeps one instance), so alarms other tests
 * saved are still there and this start has set them again: start with none saved or set.
 */
fun MilevikApplication.clearAlarms() {
    kotlin.concurrent.thread { database.clearAllTables() }.join()
    val alarms = getSystemService(AlarmManager::class.java)!!
    // The start-up rescheduling runs in the background: cancel what it sets until it is done.
    repeat(20) {
        shadowOf(alarms).scheduledAlarms.toList().forEach { alarms.cancel(it.operation!!) }
        Thread.sleep(10)
    }
}

/** An alarm at [hour]:30 with the bundled track «Рассвет». */
fun scenario(title: String = "Подъём", hour: Int = 7, enabled: Boolean = false, days: Set<DayOfWeek> = emptySet(), steps: List<AlarmStep> = emptyList()) =
    AlarmScenario(
        id = 0L, title = title, description = "", mode = AlarmMode.values().first(), hour = hour, minute = 30,
        repeatDays = days, enabled = enabled, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
        voiceRepeatSeconds = null,
        audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
        randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
        steps = steps, nextTriggerAt = null,
    )

fun MilevikApplication.save(scenario: AlarmScenario) = runBlocking { scenarioRepository.saveTrack(scenario) }

/** Sets the stored alarm [id] in AlarmManager with its next trigger stored, as the list's switch does. */
fun MilevikApplication.schedule(id: Long) = runBlocking { alarmScheduler.schedule(scenarioRepository.getTrackWithSchedule(id)!!) }

fun MilevikApplication.stored() = runBlocking { scenarioRepository.getTracksWithSchedules() }

fun MilevikApplication.scheduledIds() =
    shadowOf(getSystemService(AlarmManager::class.java)).scheduledAlarms.map { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) }

/** The alarm set in AlarmManager for the stored alarm [id] (the start-up rescheduling may set others). */
fun MilevikApplication.scheduledAlarm(id: Long) = shadowOf(getSystemService(AlarmManager::class.java)).scheduledAlarms
    .firstOrNull { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) == id }

fun MilevikApplication.runs() = runBlocking { database.getRunHistoryDao().recentRuns() }

/** The wrong answers counted in the ringing alarm's run so far (its alarm_stage_failed events). */
fun MilevikApplication.stageErrors() = runBlocking { analyticsRepository.pending() }.count { it.eventName == "alarm_stage_failed" }

fun MilevikApplication.awaitErrors(count: Int) = waitUntil("$count wrong answers counted") { stageErrors() == count }

/** The one run in run history, once it is completed. */
fun MilevikApplication.completedRun() = run {
    waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
    runs().single()
}

/** Runs the main looper until [condition] holds, [pause] ms apart (the app's work on other threads goes on meanwhile). */
fun waitUntil(what: String, rounds: Int = 500, pause: Long = 10, condition: () -> Boolean) {
    repeat(rounds) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(pause)
    }
    fail("timed out waiting: $what; the screen has ${windows().flatMap(::textOf)}")
}

/** Lets the main looper and the calls to the server stand-in run until [text] shows (or 10 s pass). */
fun waitFor(activity: Activity, text: String) = waitUntil("'$text'", 200, 50) { texts(activity).any { text in it } }

/** Lets the calls still on their way come back before the next test clears the main looper. */
fun drain() {
    repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    ShadowLooper.idleMainLooper()
}

/** Clicks the element of any window whose only text is [text], then runs the main looper. */
fun press(text: String) {
    click(byText(text))
    ShadowLooper.idleMainLooper()
}

/** Types [text] into the first text field of any window, then runs the main looper. */
fun type(text: String) {
    setText(windows().first { SemanticsActions.SetText in it.config }, text)
    ShadowLooper.idleMainLooper()
}

/** Clicks the first clickable element with [text] (of [role], where given), then runs the main looper. */
fun tap(activity: Activity, text: String, role: Role? = null) {
    click(clickableWith(activity, text, role))
    ShadowLooper.idleMainLooper()
}

/** A decompiled composable (a Function2 over the composer and the change flags), run in place on the app's composer. */
@Composable
fun decompiled(block: Any) {
    @Suppress("UNCHECKED_CAST")
    (block as Function2<Any?, Any?, Any?>).invoke(b3.m0_2.wrap(currentComposer), 0)
}

/**
 * The activities a test builds (a JUnit rule: `@get:Rule val ui = TestApp()`), each destroyed after the test: one
 * left alive keeps its view model's work going into later tests. Frames run over the last one built. For the
 * [account] screens the app's signing certificate is set first, and the calls still on their way come back after.
 */
class TestApp(private val account: Boolean = false) : ExternalResource() {
    val app get() = RuntimeEnvironment.getApplication() as MilevikApplication
    private val built = mutableListOf<ActivityController<*>>()
    private var clock: (() -> LocalTime)? = null

    /** The controller of the last activity built. */
    val controller get() = built.last()

    fun <A : Activity> build(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).also { built += it }

    /** MainActivity as the launcher starts it (or as [intent] does), set up and, where [visible], shown. */
    fun start(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!, visible: Boolean = true): MainActivity {
        SystemHost.animationsOff(app)
        return build(MainActivity::class.java, intent).setup().apply { if (visible) visible() }.get()
    }

    /** Starts the app as the launcher does and runs frames until its screen shows. */
    fun open() = start().also { a -> settle { texts(a).isNotEmpty() } }

    /** Starts the app and opens its Profile tab. */
    fun openProfile(): MainActivity {
        val activity = start(visible = false)
        ShadowLooper.idleMainLooper()
        tap(activity, "Профиль", Role.Tab)
        return activity
    }

    /** Starts the app and taps "+" on the Alarms tab; runs frames until [until] shows. */
    fun openNewAlarm(until: String): MainActivity {
        val activity = start()
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { until in texts(activity) }
        return activity
    }

    /** Shows [content] in a plain ComponentActivity and gives the texts it shows. */
    fun show(content: @Composable () -> Unit): List<String> {
        val activity = build(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        ShadowLooper.idleMainLooper()
        return nodes(activity).flatMap(::textOf)
    }

    /** The time the clock task shows, until the test ends. */
    fun clockAt(time: LocalTime) {
        if (clock == null) clock = clockTime
        clockTime = { time }
    }

    override fun before() {
        if (account) signingCertificate(app)
    }

    override fun after() {
        if (account) drain()
        built.forEach { it.close() }
        if (built.isNotEmpty()) ShadowLooper.idleMainLooper()
        clock?.let { clockTime = it }
    }

    /** A frame as Android runs it: time passes on the main looper (Compose recomposes on its frame clock), then layout. */
    fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        built.lastOrNull()?.let { c -> roots(c.get()).forEach { it.measureAndLayoutForTest() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs frames until [done] holds (for at most 15 s), then a few more so that recomposition and layout agree
     * (the view model's work goes through Room's threads, calls to the server stand-in over HTTP).
     */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        var extra = -1
        while (System.currentTimeMillis() < end) {
            frame()
            if (extra < 0 && done()) extra = 3
            if (extra == 0) return
            if (extra > 0) extra--
            Thread.sleep(10)
        }
    }

    /** Clicks what shows [text], then runs a frame. */
    fun click(activity: Activity, text: String) {
        start.click(activity, text)
        frame()
    }

    /** Types [value] into the [n]th text field labelled [name], then runs a frame. */
    fun input(activity: Activity, name: String, value: String, n: Int = 0) {
        setText(field(activity, name, n), value)
        frame()
    }

    /**
     * What the system does when the alarm set for [id] comes due: AlarmManager delivers it, the service it starts
     * runs, and the screen the service opens is built.
     */
    fun ring(id: Long): Pair<AlarmForegroundService, AlarmActivity> {
        val fire = shadowOf(app.scheduledAlarm(id)!!.operation).savedIntent
        assertEquals(id, fire.getLongExtra("scenario_id", 0L))
        AlarmReceiver().onReceive(app, fire)
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(AlarmForegroundService::class.java.name, serviceIntent.component!!.className)
        val service = Robolectric.buildService(AlarmForegroundService::class.java, serviceIntent).create().startCommand(0, 1).get()
        var screen: Intent? = null
        waitUntil("AlarmActivity started") { screen = shadowOf(app).nextStartedActivity; screen != null }
        assertEquals("ru.milevik.action.SHOW_ACTIVE_ALARM", screen!!.action)
        assertEquals(AlarmActivity::class.java.name, screen!!.component!!.className)
        val activity = build(AlarmActivity::class.java, screen).setup().get()
        waitUntil("run started") { app.runs().any { it.scenarioId == id && it.completedAtEpochMillis == null } }
        return service to activity
    }

    /** Saves an enabled alarm whose steps are of [types] (each with [config]), sets it and rings it. */
    fun ring(types: List<DeckType>, config: Map<String, Any?> = emptyMap()): Pair<Long, AlarmActivity> {
        val id = app.save(scenario(enabled = true, steps = types.mapIndexed { i, type -> AlarmStep(0L, 0L, i, type, "", config, false) }))
        assertTrue(app.schedule(id).isSuccess)
        return id to ring(id).second
    }
}

/** Runs [block] on another thread while the main looper keeps running, as the app's coroutines do. */
fun offMain(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
    var done: Result<Unit>? = null
    kotlin.concurrent.thread { done = runCatching { kotlinx.coroutines.runBlocking(block = block) } }
    waitUntil("the coroutine") { done != null }
    done!!.getOrThrow()
}

/** The phone's network is up and checked (the app asks the server only then). */
fun Context.online() {
    val connectivity = getSystemService(android.net.ConnectivityManager::class.java)!!
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
