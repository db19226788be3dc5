package join

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.navigation.DefaultIcon
import app.navigation.NavIcons
import app.ui.theme.AppTheme
import app.ui2.AlarmSummaryContent
import app.ui2.AverageErrorsContent
import app.ui2.AverageTimeContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The decompiled AppTheme.ThemeContent (MaterialTheme with the app's colours and type) around the decompiled Statistics cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeJoinTest {
    @Composable
    private fun card(block: Any) {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<Any?, Any?, Any?>).invoke(b3.m0_2.wrap(currentComposer), 0)
    }

    private fun texts(activity: ComponentActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    /** The bottom bar's decompiled icon and label lambdas (NavIcons, DefaultIcon over ScreenContent), the bar chart built path by path. */
    @Test
    fun navigationIconsShow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                listOf(NavIcons.HOME_ICON, NavIcons.ALARMS_ICON, NavIcons.BAR_CHART_ICON, NavIcons.STATISTICS_ICON,
                    NavIcons.SETTINGS_ICON, NavIcons.PROFILE_ICON, DefaultIcon.MAIN_ICON).forEach { card(it) }
            }
        }
        assertEquals(listOf("Будильники", "Статистика", "Профиль", "sitename.example"), texts(activity))
        assertEquals("Rounded.BarChart", roundedicons.RoundedIcons.barChart.real.name)
        assertEquals(3, roundedicons.RoundedIcons.barChart.real.root.size)
    }

    @Test
    fun themedStatisticsCardsShow() {
        var primary = Color.Unspecified
        var background = Color.Unspecified
        var title: androidx.compose.material3.Typography? = null
        val content: @Composable () -> Unit = {
            primary = MaterialTheme.colorScheme.primary
            background = MaterialTheme.colorScheme.background
            title = MaterialTheme.typography
            Column {
                card(AverageErrorsContent(1.25))
                card(AverageTimeContent(125))
                card(AlarmSummaryContent(7, 2))
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme.ThemeContent(app.core.g_2(content, true, 1), b3.m0_2.wrap(currentComposer) as app.alarm.store.m0_2, 0)
        }
        assertEquals(listOf("Среднее число ошибок", "1.3", "Среднее время", "2:05", "Успешные сигналы", "7", "Аварийные отключения: 2"), texts(activity))
        assertEquals(Color(AppTheme.accentColor.toULong()), primary)
        assertEquals(Color(0xFF050505), background)
        val type = title!!
        assertEquals(56.sp, type.displayLarge.fontSize)
        assertEquals(FontWeight.SemiBold, type.titleLarge.fontWeight)
        assertEquals(16.sp, type.labelLarge.fontSize)
        assertTrue(type.bodyMedium.fontSize == 14.sp && type.bodyMedium.fontWeight == FontWeight.Normal)
    }
}
