package app.ui2

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The statistics cards show what StatsScreen computes: counts as they are, the mean duration as m:ss, the mean errors to one decimal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsCardsTest {
    @Composable
    private fun decompiled(block: Any) {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<Any?, Any?, Any?>).invoke(b3.m0_2.wrap(currentComposer), 0)
    }

    private fun texts(cards: List<Any>): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Column { cards.forEach { decompiled(it) } } }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun cardsShowCountsMinutesAndOneDecimal() {
        // 125 s is 2:05 (seconds padded to two digits); 1.25 errors rounds half up to 1.3.
        assertEquals(
            listOf("Успешные сигналы", "2", "Аварийные отключения: 1", "Среднее время", "2:05", "Среднее число ошибок", "1.3"),
            texts(listOf(AlarmSummaryContent(2, 1), AverageTimeContent(125), AverageErrorsContent(1.25))),
        )
    }
}
