package start

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.robolectric.util.ReflectionHelpers
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's session under Robolectric for the start command (StartApp): the Application from the
 * manifest, then the launcher activity; prints the screen's texts after each action of
 * -Dstart.actions and saves a PNG of the window. Not a test: surefire does not pick it up.
 */
@RunWith(ManifestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSession {
    private fun idle() {
        // Calls to the server stand-in answer on other threads: give them a moment to come back.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(activity: Activity): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        roots(activity).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun label(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString(" ")

    private fun show(activity: Activity, step: Int) {
        println("=== screen $step: ${activity.javaClass.name}")
        nodes(activity).map(::label).filter { it.isNotBlank() }.forEach { println("  $it") }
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

    private fun act(activity: Activity, action: String) {
        val nodes = nodes(activity)
        fun find(text: String) = nodes.firstOrNull { label(it) == text } ?: nodes.firstOrNull { label(it).contains(text) }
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
                find(field).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
            }
            action == "back" -> activity.onBackPressed()
            else -> error("unknown action '$action' (click:TEXT, longclick:TEXT, input:FIELD=VALUE, back)")
        }
    }

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        // The app's signing certificate, as the package manager reports it on a device (the device identity hashes it).
        val signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("308201a2308201")))
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signingInfo
        // The device's key store (for the trial's key attestation), as the host provides it.
        standin.keystore.AndroidKeyStoreStandIn.install()
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get()
        idle()
        show(activity, 0)
        System.getProperty("start.actions", "").split("\u0001").filter { it.isNotBlank() }.forEachIndexed { i, action ->
            println("--- $action")
            act(activity, action)
            idle()
            show(activity, i + 1)
        }
    }
}
