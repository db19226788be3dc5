package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The alarm-creation step of the route initial-setup/create (AlarmRouteContent type 1), written from its caller: shown
 * while creating alarms is not yet allowed (no granted permissions, no active subscription). [onCreate] tries to create
 * the pending alarm; [message] is the last refusal, [creating] is true while a try runs. [showTitle] and [showBack] show
 * the heading and the back button.
 */
@Composable
fun CreateAlarmScreen(onCreate: () -> Unit, showTitle: Boolean, showBack: Boolean, onBack: () -> Unit, message: String?, creating: Boolean) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (showBack) {
            Row(Modifier.fillMaxWidth()) {
                TextButton(onClick = onBack) { Text("Назад") }
            }
        }
        if (showTitle) {
            Text("Разреши Milevik работать", fontSize = 22.sp)
        }
        Text("Чтобы будильник сработал вовремя, Milevik нужны разрешения системы или активная подписка.")
        if (message != null) {
            Text(message, color = Color.Red)
        }
        Button(onClick = onCreate, enabled = !creating, modifier = Modifier.fillMaxWidth()) {
            Text(if (creating) "Создаём будильник…" else "Создать будильник")
        }
    }
}
