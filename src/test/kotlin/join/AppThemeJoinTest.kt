/*
 * Renders composables from the app's UI packages under Robolectric through the TestApp rule and
 * checks the texts they produce. One test lays the navigation icon lambdas out in a column and
 * compares the visible labels. The other wraps three statistics cards in AppTheme.ThemeContent
 * and, from inside that theme, copies the colour scheme and typography into local variables so
 * they can be asserted once composition has finished.
 */
package join

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.TestApp
import start.decompiled

/** The decompiled AppTheme.ThemeContent (MaterialTheme with the app's colours and type) around the decompiled Statistics cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeJoinTest {
    /**
     * The rule's show composes the given content and returns the shown texts as a list, in the
     * order the assertions below compare them.
     */
    @get:Rule val ui = TestApp()

    /** The bottom bar's decompiled icon and label lambdas (NavIcons, DefaultIcon over ScreenContent), the bar chart built path by path. */
    @Test
    fun navigationIconsShow() {
        val texts = ui.show {
            Column {
                listOf(NavIcons.HOME_ICON, NavIcons.ALARMS_ICON, NavIcons.BAR_CHART_ICON, NavIcons.STATISTICS_ICON,
                    NavIcons.SETTINGS_ICON, NavIcons.PROFILE_ICON, DefaultIcon.MAIN_ICON).forEach { decompiled(it) }
            }
        }
        // Seven entries are composed but only four texts are expected, so not every entry adds a
        // text to the list.
        assertEquals(listOf("Будильники", "Статистика", "Профиль", "sitename.example"), texts)
        assertEquals("Rounded.BarChart", roundedicons.RoundedIcons.barChart.real.name)
        // The bar-chart icon is built from three root elements, one per path.
        assertEquals(3, roundedicons.RoundedIcons.barChart.real.root.size)
    }

    @Test
    fun themedStatisticsCardsShow() {
        // Unspecified and null are starting values that fail the assertions if the content never
        // ran inside the theme.
        var primary = Color.Unspecified
        var background = Color.Unspecified
        var title: androidx.compose.material3.Typography? = null
        // MaterialTheme is read during composition, so it sees the values ThemeContent provides;
        // the captured vars carry them out to the test.
        val content: @Composable () -> Unit = {
            primary = MaterialTheme.colorScheme.primary
            background = MaterialTheme.colorScheme.background
            title = MaterialTheme.typography
            Column {
                // 1.25 must show as "1.3" (one decimal, rounded up) and 125 as "2:05" (125 s is 2
                // min 5 s).
                decompiled(AverageErrorsContent(1.25))
                decompiled(AverageTimeContent(125))
                decompiled(AlarmSummaryContent(7, 2))
            }
        }
        val texts = ui.show {
            // ThemeContent is called directly with the wrapped content, the current composer cast
            // to the parameter type it takes, and 0.
            AppTheme.ThemeContent(app.core.g_2(content, true, 1), b3.m0_2.wrap(currentComposer) as app.alarm.store.m0_2, 0)
        }
        assertEquals(listOf("Среднее число ошибок", "1.3", "Среднее время", "2:05", "Успешные сигналы", "7", "Аварийные отключения: 2"), texts)
        // accentColor is the packed colour value, so converting it to ULong rebuilds the same
        // Color.
        assertEquals(Color(AppTheme.accentColor.toULong()), primary)
        assertEquals(Color(0xFF050505), background)
        // A non-null value here shows the content lambda ran under the theme.
        val type = title!!
        assertEquals(56.sp, type.displayLarge.fontSize)
        assertEquals(FontWeight.SemiBold, type.titleLarge.fontWeight)
        assertEquals(16.sp, type.labelLarge.fontSize)
        assertTrue(type.bodyMedium.fontSize == 14.sp && type.bodyMedium.fontWeight == FontWeight.Normal)
    }
}
