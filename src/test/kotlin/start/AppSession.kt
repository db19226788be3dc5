package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.app.NotificationManager
import android.app.AlarmManager

/**
 * The app's session under Robolectric for the start command (StartApp): the Application from the
 * manifest, then the launcher activity; prints the screen's texts after each action of
 * -Dstart.actions and saves a PNG of the window. Not a test: surefire does not pick it up.
 */
@RunWith(ManifestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized window (Robolectric's default is 320x470 px).
@Config(shadows = [AppSession.FullScreenSetting::class, JobNamespaces::class], qualifiers = "w411dp-h891dp")
class AppSession {
    /** The system setting for full-screen alarms, which Robolectric's notification service has no answer or setter for. */
    @Implements(NotificationManager::class)
    class FullScreenSetting : ShadowNotificationManager() {
        @Implementation
        fun canUseFullScreenIntent(): Boolean = allowed

        companion object {
            var allowed = false
        }
    }

    /** The device's time that passes after each action before its screen is shown (`pace:MS` sets it). */
    private var pace = 2000L

    private fun idle(activity: Activity, time: Long = pace) {
        // Calls to the server stand-in answer on other threads: give them a moment to come back.
        // Time passes on the main looper as on a device (animations, Compose's frame clock and, as StartApp
        // sets it, coroutines' delay() run on it), [time] ms in all.
        // Then layout, as a device's next frame does (lazy lists compose their items while measured).
        repeat(20) {
            SystemHost.runDueJobs(activity.application)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(time / 20))
            roots(activity).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Screen.kt's label plus what a text field holds.
    private fun label(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text,
                n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[$it]" })).joinToString(" ")

    private fun show(activity: Activity, step: Int) {
        println("=== screen $step: ${activity.javaClass.name}")
        nodes(activity).map(::label).filter { it.isNotBlank() }.forEach { println("  $it") }
        // The host's side: the alarms set in AlarmManager (what the system would fire), by trigger time.
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        println("  [AlarmManager: " + alarms.joinToString { a ->
            java.time.Instant.ofEpochMilli(a.triggerAtTime).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().toString() +
                " scenario " + a.operation?.let { shadowOf(it).savedIntent.getLongExtra("scenario_id", 0L) }
        } + "]")
        SystemHost.report(activity.application)
        val decor = activity.window.decorView
        val w = decor.width.coerceAtLeast(1)
        val h = decor.height.coerceAtLeast(1)
        runCatching {
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.out", "target/start"), "screen-$step.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (picture: ${file.path})")
        }.onFailure { println("  (no picture: $it)") }
    }

    /**
     * What the user does in the system's settings when the setup checklist sends them there: each
     * of its settings turned on (notifications, exact alarms, battery optimisation off, alarm volume,
     * installing updates); then they come back to the app, which stops and starts again.
     */
    private fun grant(controller: ActivityController<out Activity>) {
        val context = RuntimeEnvironment.getApplication()
        controller.pause().stop()
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        grantEverything(context)
        FullScreenSetting.allowed = true
        controller.restart().resume()
    }

    /** An operator's job for the server stand-in (Operator.kt), which StartApp runs outside the sandbox; false for any other action. */
    private fun operatorJob(action: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val job = System.getProperties()["start.operator"] as? java.util.function.Function<String, String?> ?: return false
        println("  [operator: ${job.apply(action) ?: return false}]")
        return true
    }

    /**
     * The user leaves the app and opens it again from the launcher: the activity comes back (it stops and starts),
     * or, where Back closed it, the launcher starts a new one.
     */
    private fun reopen(controller: ActivityController<out Activity>, launch: Intent): ActivityController<out Activity> {
        if (!controller.get().isFinishing) return controller.apply { pause().stop().restart().resume() }
        controller.pause().stop().destroy()
        return start(launch)
    }

    /** The user taps a notification (tap:TITLE): the activity it starts gets the intent, on top or started anew. */
    private fun tap(controller: ActivityController<out Activity>, action: String): ActivityController<out Activity>? {
        val intent = SystemHost.tap(controller.get(), action.removePrefix("tap:"))
        if (intent.component?.className != controller.get().javaClass.name) return start(intent)
        controller.newIntent(intent)
        return null
    }

    /** [ms] of the device's time pass, frame by frame. */
    private fun pass(ms: Long) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) }

    private fun act(controller: ActivityController<out Activity>, action: String) {
        if (operatorJob(action)) return
        val activity = controller.get()
        val nodes = nodes(activity)
        // The last element that shows TEXT exactly: a dialog's over the screen's, the bottom bar's over a header icon.
        fun find(text: String) = nodes.lastOrNull { label(it) == text } ?: nodes.firstOrNull { label(it).contains(text) }
            ?: error("nothing on the screen shows '$text'")
        when {
            action.startsWith("click:") -> {
                var n: SemanticsNode? = find(action.removePrefix("click:"))
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                (n ?: error("'$action': not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
            }
            action.startsWith("longclick:") -> {
                var n: SemanticsNode? = find(action.removePrefix("longclick:"))
                while (n != null && n.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
                (n ?: error("'$action': no long click")).config[SemanticsActions.OnLongClick].action!!.invoke()
            }
            action.startsWith("input:") -> {
                val (field, value) = action.removePrefix("input:").split("=", limit = 2)
                val typed = value.replace("{code}", System.getProperty("start.code", "{code}"))
                var n: SemanticsNode? = find(field)
                while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
                (n ?: error("'$action': not a text field")).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
            }
            action.startsWith("toggle:") -> {
                // The switch in the row (the nearest clickable element) that shows TEXT.
                var row: SemanticsNode? = find(action.removePrefix("toggle:"))
                while (row != null && row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
                fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
                val switch = row?.let(::all)?.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                (switch ?: error("'$action': no switch there")).config[SemanticsActions.OnClick].action!!.invoke()
            }
            action.startsWith("swipe:") -> {
                // A finger drawn over the element that shows TEXT: down at its centre, five moves, up.
                val (text, dir) = action.removePrefix("swipe:").split("=", limit = 2)
                val (dx, dy) = mapOf("up" to (0f to -40f), "down" to (0f to 40f), "left" to (-40f to 0f), "right" to (40f to 0f))[dir]
                    ?: error("'$action': the direction is up, down, left or right")
                val bounds = find(text).boundsInWindow
                val (x, y) = (bounds.left + bounds.right) / 2 to (bounds.top + bounds.bottom) / 2
                val down = android.os.SystemClock.uptimeMillis()
                for (step in 0..6) {
                    val type = when (step) { 0 -> android.view.MotionEvent.ACTION_DOWN; 6 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
                    val moved = step.coerceAtMost(5)
                    val event = android.view.MotionEvent.obtain(down, down + step * 10L, type, x + dx * moved, y + dy * moved, 0)
                    activity.window.decorView.dispatchTouchEvent(event)
                    event.recycle()
                }
            }
            action.startsWith("press:") -> {
                // A finger pressed on the element that shows TEXT and lifted 50 ms later, at X % of its width (the centre
                // without one), MS milliseconds from now (time passes frame by frame until then): a tap where only the
                // touch counts, timed, as on a game's board (its loop's delay() counts the device's time).
                val (target, wait) = action.removePrefix("press:").split("@", limit = 2).let { it[0] to it.getOrNull(1) }
                val (text, at) = target.split("=", limit = 2).let { it[0] to it.getOrNull(1) }
                pass(wait?.toLongOrNull() ?: if (wait == null) 0L else error("'$action': MS is a number"))
                val bounds = find(text).boundsInWindow
                val fraction = if (at == null) 0.5f else (at.toFloatOrNull() ?: error("'$action': X is a number (0-100)")) / 100f
                val x = bounds.left + bounds.width * fraction
                val down = android.os.SystemClock.uptimeMillis()
                for ((type, t) in listOf(android.view.MotionEvent.ACTION_DOWN to 0L, android.view.MotionEvent.ACTION_UP to 50L)) {
                    val event = android.view.MotionEvent.obtain(down, down + t, type, x, (bounds.top + bounds.bottom) / 2, 0)
                    activity.window.decorView.dispatchTouchEvent(event)
                    event.recycle()
                }
            }
            action == "allow" -> {
                // The system's permission dialog answered "Allow": what the app asked for is granted and the answer goes back to it.
                val asked = shadowOf(activity).lastRequestedPermission ?: error("'allow': the app asked for no permission")
                shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
                // Through the framework's own dispatch, which also ends the request (a later request is refused at once while one is open).
                val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size))
                Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.javaPrimitiveType, Intent::class.java)
                    .apply { isAccessible = true }.invoke(activity, asked.requestCode, answer)
            }
            action.startsWith("pick:") -> {
                // The system's file picker, which the app opened, answered with FILE (a file on this machine).
                val file = File(action.removePrefix("pick:")).absoluteFile.takeIf { it.isFile } ?: error("'$action': no such file")
                val request = shadowOf(activity).nextStartedActivityForResult ?: error("'$action': the app opened no picker")
                val type = java.nio.file.Files.probeContentType(file.toPath()) ?: "application/octet-stream"
                val picked = Intent().setData(PickedFiles.uri(activity.application, file, type = type))
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked)
            }
            action.startsWith("wait:") -> pass(action.removePrefix("wait:").toLongOrNull() ?: error("'$action': MS is a number"))
            action.startsWith("pace:") -> pace = action.removePrefix("pace:").toLongOrNull()?.takeIf { it >= 20 } ?: error("'$action': MS is a number, 20 or more")
            action == "back" -> activity.onBackPressed()
            action == "grant" -> grant(controller)
            else -> error("unknown action '$action' (click:TEXT, longclick:TEXT, toggle:TEXT, input:FIELD=VALUE, swipe:TEXT=DIR, press:TEXT[=X][@MS], wait:MS, pace:MS, allow, pick:FILE, back, grant, ring)")
        }
    }

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        signingCertificate(context)
        SystemHost.install(context)
        // The device's key store (for the trial's key attestation), as the host provides it.
        standin.keystore.AndroidKeyStoreStandIn.install()
        var controller: ActivityController<out Activity> = start(launch)
        val back = mutableListOf<ActivityController<out Activity>>()
        idle(controller.get())
        show(controller.get(), 0)
        // "-" reads further actions from standard input, one a line, each after the last screen is shown.
        val given = System.getProperty("start.actions", "").split("\u0001").filter { it.isNotBlank() }
        given.asSequence().flatMap { if (it == "-") generateSequence { System.out.flush(); readLine()?.trim() }.filter { it.isNotEmpty() } else sequenceOf(it) }.forEachIndexed { i, action ->
            println("--- $action")
            val opened = when {
                action == "ring" -> ring(controller.get())
                action.startsWith("tap:") -> tap(controller, action)
                action == "reopen" -> null.also { controller = reopen(controller, launch) }
                else -> null.also { act(controller, action) }
            }
            opened?.let { back += controller.pause().stop(); controller = it }
            // A new pace holds from the next action on, and a wait has let its time pass: no more passes with them.
            idle(controller.get(), if (action.startsWith("pace:") || action.startsWith("wait:")) 0 else pace)
            // An activity that finished gives the screen back to the one under it, as Android does.
            if (controller.get().isFinishing && back.isEmpty()) println("  [the app's activity finished: the launcher shows; reopen opens the app again]")
            if (controller.get().isFinishing && back.isNotEmpty()) {
                controller.pause().stop().destroy()
                controller = back.removeAt(back.lastIndex).restart().resume()
                idle(controller.get())
            }
            show(controller.get(), i + 1)
        }
    }

    private fun start(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().visible()

    /**
     * What the system does when the earliest alarm set in AlarmManager comes due: it delivers the
     * alarm's intent, runs the services the app then starts, and shows the activity it opens
     * (which later actions act on).
     */
    private fun ring(activity: Activity): ActivityController<out Activity>? {
        val context = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.minByOrNull { it.triggerAtTime } ?: error("'ring': no alarm is set"))
        idle(activity)
        generateSequence { shadowOf(context).nextStartedService }.forEach { intent ->
            Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(android.app.Service::class.java), intent)
                .create().startCommand(0, 1)
        }
        idle(activity)
        return shadowOf(context).nextStartedActivity?.let(::start)
    }
}
