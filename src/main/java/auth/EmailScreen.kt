/*
 * Collects an e-mail address and four consent flags, then asks the server for a sign-in code. The
 * address is trimmed and checked on the device first, and a rejected one only sets an error. For a
 * valid one, StartupAction is built and invoked at once. It gets the composition's scope, the
 * sending and error states, a CodeSender over requestCode, the address, the four consent states,
 * and a callback that passes a String on to onCodeSent.
 */
package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ui.EmailValidator
import network.RequestCodeResult

/**
 * The e-mail step of the sign-in: the address (only .ru addresses are taken, EmailValidator), the
 * consents a new user registers with (offer and terms, privacy, marketing e-mails, optional
 * statistics), and the button that asks the server for a code; a sent code opens the code step.
 */
@Composable
fun EmailScreen(
    onBack: () -> Unit,
    onCodeSent: (String) -> Unit,
    requestCode: suspend (String, Boolean, Boolean, Boolean, Boolean) -> Result<RequestCodeResult>,
) {
    // Coroutines launched through this scope end when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val email = remember { mutableStateOf("") }
    val offer = remember { mutableStateOf(false) }
    val privacy = remember { mutableStateOf(false) }
    val marketing = remember { mutableStateOf(false) }
    val news = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // While sending is true, the button is disabled and its label switches.
    val sending = remember { mutableStateOf(false) }
    // The sender is remembered per requestCode, so it always calls the latest lambda passed in.
    // The four flags go through in the order offer, privacy, marketing, news.
    val sender = remember(requestCode) { CodeSender { e, o, p, m, n -> requestCode(e, o, p, m, n) } }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад") }
            Text("Вход по e-mail", fontSize = 24.sp)
        }
        Text("Пришлём код на почту. Вход доступен по адресам в зоне .ru.")
        // Every edit clears the error, so the message for a rejected address disappears on the
        // next keystroke.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it; error.value = null },
            label = { Text("E-mail") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "Адрес e-mail" },
        )
        ConsentRow("Принимаю Пользовательское соглашение и Публичную оферту", offer)
        ConsentRow("Ознакомлен с Политикой обработки персональных данных", privacy)
        ConsentRow("Согласен получать рекламные сообщения по email", marketing)
        // The statistics consent is held in the state named news.
        ConsentRow("Разрешаю необязательную статистику использования", news)
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The button depends only on sending. The consent boxes are not checked here, and their
        // values go with the request as they stand.
        Button(
            enabled = !sending.value,
            onClick = {
                val address = email.value.trim()
                if (!EmailValidator.isValidEmail(address)) {
                    // No request is made for an address the validator rejects.
                    error.value = "Укажи корректный e-mail в зоне .ru"
                } else {
                    // The first commit's submit (StartupAction kind 2): sending on, the error cleared, then
                    // SubmitCodeCoroutine asks for the code with the consents.
                    app.news.StartupAction(
                        le.a0_2.of(scope), b3.j1_2.of(sending), b3.j1_2.of(error), sender, address, b3.j1_2.of(offer),
                        b3.j1_2.of(privacy), b3.j1_2.of(marketing), b3.j1_2.of(news), zd.c_2 { onCodeSent(it as String) },
                    ).invoke()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (sending.value) "Отправляю…" else "Получить код") }
    }
}

/**
 * The whole row is toggleable with the checkbox role, so a tap anywhere on it flips the state, and
 * accessibility treats the row as one checkbox.
 */
@Composable
private fun ConsentRow(text: String, state: MutableState<Boolean>) {
    Row(
        Modifier.fillMaxWidth().toggleable(value = state.value, role = Role.Checkbox, onValueChange = { state.value = it }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onCheckedChange null, the checkbox only draws the state, so taps go to the row's
        // toggleable and the state changes once.
        Checkbox(checked = state.value, onCheckedChange = null)
        Text(text, modifier = Modifier.padding(start = 8.dp))
    }
}
