package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ah.AlarmScenario
import app.alarm.db.RunHistoryEntity
import app.alarm.ui.HomeScreenContent
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The Statistics screen's content, the Scaffold body of StatsScreen (ac/MediaUtilsStats.kt), which computes what it is given:
 * a back button (onBack, ComposableHolder's back icon; the tab label in the bar names the screen), the summary card (AlarmSummaryContent: completed runs and
 * emergency stops), the averages (AverageTimeContent: seconds, AverageErrorsContent: errors), the weekly chart
 * (HomeScreenContent kind 3 over the runs) and the runs themselves, newest first, each opening its detail on a
 * click. scenarios gives the runs their alarm's title.
 */
class StatsContent(
    private val onBack: zd.a_2,
    private val completedCount: Int,
    private val skippedCount: Int,
    private val history: State<*>,
    private val averageDuration: Long,
    private val averageScore: Double,
    private val scenarios: List<*>,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        // body is the compiled ComposableLambda of the lambda below: its invoke takes the real composer.
        (body as androidx.compose.runtime.internal.ComposableLambda).invoke(join.Join.unhold(padding), b3.m0_2.real(composer as Composer), changed as Int)
        b3.m0_2.sync(composer)
        return Unit
    }

    private val body: @Composable (PaddingValues) -> Unit = { padding -> Content(padding) }

    @Composable
    private fun Content(padding: PaddingValues) {
        @Suppress("UNCHECKED_CAST")
        val runs = history.value as List<RunHistoryEntity>
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { onBack.invoke() }) { Decompiled(ComposableHolder.BACK_BUTTON_CONTENT) }
            }
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) { Decompiled(AlarmSummaryContent(completedCount, skippedCount)) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Card(Modifier.weight(1f)) { Column(Modifier.padding(16.dp)) { Decompiled(AverageTimeContent(averageDuration)) } }
                Card(Modifier.weight(1f)) { Column(Modifier.padding(16.dp)) { Decompiled(AverageErrorsContent(averageScore)) } }
            }
            // The chart card reads the runs from a state; a new list gives a new state, which the chart keys on.
            val runsState = remember(runs) { b3.j1_2.of(mutableStateOf<Any?>(runs)) }
            Card(Modifier.fillMaxWidth()) {
                // HomeScreenContent kind 3: the title, a 12 dp spacer and a 150 dp Canvas drawn by StateSetter kind 1.
                Column(Modifier.padding(16.dp)) { Decompiled(HomeScreenContent(3, runsState)) }
            }
            for (run in runs) {
                RunRow(run, scenarios.filterIsInstance<AlarmScenario>().firstOrNull { it.id == run.scenarioId }?.title)
            }
        }
    }

    /** One run: its alarm and start; a click shows or hides its detail (end, duration, errors, emergency stop). */
    @Composable
    private fun RunRow(run: RunHistoryEntity, title: String?) {
        var open by rememberSaveable(run.id) { mutableStateOf(false) }
        Card(Modifier.fillMaxWidth().clickable { open = !open }) {
            Column(Modifier.padding(12.dp)) {
                Text("${title ?: "Будильник"} · ${format(run.startedAtEpochMillis)}")
                if (open) {
                    Text("Завершён: " + (run.completedAtEpochMillis?.let { format(it) } ?: "нет"))
                    Text("Длительность: " + (run.durationSeconds?.let { "${it / 60}:${(it % 60).toString().padStart(2, '0')}" } ?: "—"))
                    Text("Ошибок: ${run.errors}")
                    if (run.emergencyStop) Text("Аварийное отключение")
                }
            }
        }
    }

    private fun format(epochMillis: Long): String =
        DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").format(Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()))
}

/** Runs a decompiled composable body (a Function2 over the composer and the changed mask) here. */
@Composable
private fun Decompiled(block: Any) {
    @Suppress("UNCHECKED_CAST")
    (block as Function2<Any?, Any?, Any?>).invoke(b3.m0_2.wrap(currentComposer), 0)
}
