package ru.milevik.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.ManifestRunner

// MainActivity as the launcher starts it: the main screen with its bottom tabs.
@RunWith(ManifestRunner::class)
class MainActivityTest {
    private fun nodes(view: View): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()
    }

    @Test
    fun launcherOpensMainScreenWithTabsThatSwitch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        fun tab(label: String) = nodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        fun selected() = listOf("Будильники", "Статистика", "Профиль").filter { tab(it).config.getOrNull(SemanticsProperties.Selected) == true }

        assertEquals(listOf("Будильники"), selected())
        tab("Статистика").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Статистика"), selected())

        // onStart queued the foreground syncs.
        val workManager = WorkManager.getInstance(app)
        for (name in listOf("milevik-mailings-immediate", "milevik-analytics-flush-immediate", "milevik-subscription-sync-immediate")) {
            assertEquals(name, 1, workManager.getWorkInfosForUniqueWork(name).get().size)
        }
    }
}
