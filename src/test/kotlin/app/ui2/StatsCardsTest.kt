package app.ui2

import androidx.compose.foundation.layout.Column
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.TestApp
import start.decompiled

/** The statistics cards show what StatsScreen computes: counts as they are, the mean duration as m:ss, the mean errors to one decimal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsCardsTest {
    @get:Rule val ui = TestApp()

    @Test
    fun cardsShowCountsMinutesAndOneDecimal() {
        // 125 s is 2:05 (seconds padded to two digits); 1.25 errors rounds half up to 1.3.
        assertEquals(
            listOf("Успешные сигналы", "2", "Аварийные отключения: 1", "Среднее время", "2:05", "Среднее число ошибок", "1.3"),
            ui.show { Column { listOf(AlarmSummaryContent(2, 1), AverageTimeContent(125), AverageErrorsContent(1.25)).forEach { decompiled(it) } } },
        )
    }
}
