package app.navigation

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import start.ManifestRunner
import start.nodes
import start.roots
import start.texts

// The profile icon in the Alarms header (AlarmListContent) opens the profile tab.
@RunWith(ManifestRunner::class)
class ProfileIconTest {
    @Test
    fun profileIconOpensTheProfileTab() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        settle(activity)
        fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config }
        fun tab(label: String) = clickable(nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) })
        fun selected() = listOf("Будильники", "Статистика", "Профиль").filter { tab(it).config.getOrNull(SemanticsProperties.Selected) == true }
        assertEquals(listOf("Будильники"), selected())

        val icon = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Профиль") }
        clickable(icon).config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
        // The signed-out profile tab: its sign-in entry, and no longer the alarm list's header.
        assertTrue("Войти по e-mail" in texts(activity))
    }

    private fun settle(activity: Activity) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            roots(activity).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
