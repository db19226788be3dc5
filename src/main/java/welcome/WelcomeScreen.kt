/*
 * Shows a fixed welcome page. It has a title, two lines explaining that the alarm rings until the
 * scenario's tasks are done and where to build one, a full-width continue button, and a back link.
 */
package welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The welcome shown once after registration (and as the intro): what the alarm asks of its owner. */
@Composable
fun WelcomeScreen(onContinue: () -> Unit, showBack: Boolean, onBack: () -> Unit = {}) {
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Добро пожаловать в Milevik", fontSize = 24.sp)
        Text("Будильник звонит, пока ты не выполнишь задания сценария: загадки, примеры, фото предмета, мини-игры.")
        Text("Собери сценарий на вкладке «Будильники» и выбери время.")
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) { Text("Продолжить") }
        // The back link is drawn only when showBack is set. onBack defaults to doing nothing, so
        // callers that hide the link need not pass it.
        if (showBack) TextButton(onClick = onBack) { Text("Назад") }
    }
}
