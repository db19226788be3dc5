/*
 * Hosts components from the app inside real material3 buttons in a ComponentActivity and checks
 * that they show and still show after state changes. The helpers read the Compose semantics tree
 * through start.nodes and click nodes by test tag. The main looper is idled after each click, so
 * recomposition has run before the next read.
 */
package join

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crash.ReportButtonLambda
import app.ui2.ComposableHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.TestApp
import start.textOf

/** The decompiled back-button icon (l3.g_2 around BackButtonContent) and report-button label (ReportButtonLambda) on the real material3. */
@RunWith(start.ManifestRunner::class)
@Config(application = android.app.Application::class)
class ComposeJoinTest {
    @get:Rule val ui = TestApp()

    /**
     * Robolectric's main looper is paused, so posted work and recomposition run only when it is
     * idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun nodes() = start.nodes(ui.controller.get())
    private fun texts() = nodes().flatMap(::textOf)
    private fun descriptions() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    private fun click(tag: String) {
        // The OnClick action is invoked directly, with no touch events; a tag with no matching
        // node throws NoSuchElementException.
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * block must be a function of two arguments. It is called with the current composer and 0, so
     * it composes at this spot; a value of any other shape throws ClassCastException.
     */
    @Composable
    private fun body(block: Any) {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
    }

    @Test
    fun decompiledContentShowsAndRecomposes() {
        val activity = ui.build(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Back adds 1 and report adds 10, so "clicks=11" shows that each handler ran exactly
            // once.
            var clicks by remember { mutableIntStateOf(0) }
            Column {
                IconButton(onClick = { clicks += 1 }, modifier = Modifier.testTag("back")) { body(ComposableHolder.BACK_BUTTON_CONTENT) }
                // The value from Join.adapt is cast to the RowScope content type that TextButton
                // requires.
                @Suppress("UNCHECKED_CAST")
                TextButton(onClick = { clicks += 10 }, modifier = Modifier.testTag("report"),
                    content = Join.adapt(ReportButtonLambda.SEND_REPORT) as @Composable RowScope.() -> Unit)
                Text("clicks=$clicks")
            }
        }
        // The first composition runs only when the looper is idled, so the tree is read after this
        // call.
        idle()
        assertTrue(texts().containsAll(listOf("Отправить отчёт разработчику", "clicks=0")))
        // The back button content adds one content description, and the report label adds none.
        assertEquals(listOf("Назад"), descriptions())
        click("back")
        click("report")
        // After both clicks the state change has recomposed the column, and both button contents
        // must still be present.
        assertTrue(texts().containsAll(listOf("Отправить отчёт разработчику", "clicks=11")))
        assertEquals(listOf("Назад"), descriptions())
    }
}
