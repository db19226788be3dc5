package home

import ah.AlarmScenario
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The home route of the account graph: the scenario [scenarioId] when one is given, and the way on
 * to the alarms; [showOpen] offers to open them, [showBack] a way back.
 */
@Composable
fun HomeScreen(
    scenarioId: Long,
    showOpen: Boolean,
    fetch: suspend (Long?) -> AlarmScenario?,
    navigate: (String) -> Unit,
    onBack: () -> Unit,
    showBack: Boolean,
) {
    val scenario = remember { mutableStateOf<AlarmScenario?>(null) }
    LaunchedEffect(scenarioId) { scenario.value = fetch(scenarioId) }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Milevik", fontSize = 24.sp)
        Text(scenario.value?.let { "Сценарий «${it.title}»" } ?: "Будильники и их сценарии")
        if (showOpen) Button(onClick = { navigate("home") }) { Text("Открыть будильники") }
        if (showBack) TextButton(onClick = onBack) { Text("Назад") }
    }
}
