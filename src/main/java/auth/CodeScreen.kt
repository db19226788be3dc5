/*
 * Shows the sign-in code step. A hidden numeric text field holds the code, and its decoration box
 * draws the six cells from the current code and error state. Every edit passes through codeInput
 * before it is stored. The sign-in button runs verifyCode in the composition's scope: success
 * calls onVerified, and failure shows a message and empties the code. Sending the code again calls
 * resendCode with the same address and shows either the masked address or an error.
 */
package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.auth.ui.EmailTextField
import join.Join
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import errors.errorMessage
import kotlinx.coroutines.launch
import network.RequestCodeResult

/** The length of a sign-in code. */
const val CODE_LENGTH = 6

/** What the code box keeps of typed text: digits only, at most six. */
fun codeInput(text: String): String = text.filter { it.isDigit() }.take(CODE_LENGTH)

/**
 * The code step: the six-cell code box (EmailTextField) over an invisible text field, the check of the code (a
 * wrong one shows the server's message and empties the box), and sending the code again.
 */
@Composable
fun CodeScreen(
    email: String,
    onBack: () -> Unit,
    verifyCode: suspend (String, String) -> Result<Unit>,
    resendCode: suspend (String) -> Result<RequestCodeResult>,
    onVerified: () -> Unit,
) {
    // Coroutines launched here are cancelled when the screen leaves composition, and so is a check
    // or a resend still running.
    val scope = rememberCoroutineScope()
    // The code holds at most six digits because codeInput filters every edit, so the button can
    // compare its length with CODE_LENGTH.
    val code = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    // Only a successful resend sets info, and nothing here clears it, so it stays under the box
    // after later edits.
    val info = remember { mutableStateOf<String?>(null) }
    // Busy is true from the tap on the sign-in button until verifyCode returns. It disables both
    // the field and that button, so a second check cannot start in the meantime.
    val busy = remember { mutableStateOf(false) }
    val focus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current!!
    val cursorVisible = remember { b3.j1_2.of(mutableStateOf(true)) }
    val cellShape = remember { RoundedCornerShape(12.dp) }

    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад") }
            Text("Код из письма", fontSize = 24.sp)
        }
        Text("Мы отправили код на $email")
        // Each change is filtered before it is stored: pasting "12a34567" keeps "123456". The
        // error is cleared at once, so the cells leave their error state on the first edit.
        BasicTextField(
            value = code.value,
            onValueChange = { code.value = codeInput(it); error.value = null },
            enabled = !busy.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth().focusRequester(focus).semantics { contentDescription = "Поле кода" },
            decorationBox = { inner ->
                // The first commit's six-cell code box (EmailTextField) around the hidden field; its
                // cells turn to the error colour while a wrong code is reported.
                @Suppress("UNCHECKED_CAST")
                val box = Join.adapt(EmailTextField(keyboard, focus, code.value, error.value != null, cellShape, cursorVisible)) as
                    @Composable (@Composable () -> Unit) -> Unit
                box(inner)
            },
        )
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        info.value?.let { Text(it) }
        // The button is enabled only with exactly six digits and no check running. Busy is set
        // before the launch, so a quick second tap already finds the button disabled.
        Button(
            enabled = !busy.value && code.value.length == CODE_LENGTH,
            onClick = {
                busy.value = true
                scope.launch {
                    // verifyCode gets the code as it stands now. Busy is reset after either
                    // outcome, including after onVerified has run.
                    verifyCode(email, code.value)
                        .onSuccess { onVerified() }
                        .onFailure { e ->
                            error.value = errorMessage("Не получилось проверить код. Попробуй ещё раз.", e)
                            // Emptying the code disables the button again until six new digits are
                            // typed.
                            code.value = ""
                        }
                    busy.value = false
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Войти") }
        // Busy does not gate resending, so a resend can run while a check is in flight. It changes
        // only info or error, never the typed code.
        TextButton(onClick = {
            scope.launch {
                resendCode(email)
                    .onSuccess { info.value = "Новый код отправлен на ${it.maskedEmail}" }
                    .onFailure { e -> error.value = errorMessage("Не получилось отправить код. Попробуй ещё раз.", e) }
            }
        }) { Text("Отправить код ещё раз") }
    }
}
