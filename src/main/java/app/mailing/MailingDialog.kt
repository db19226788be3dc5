package app.mailing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.alarm.ui.alarmActionContent
import app.alarm.ui.mailingButtonLabel
import app.navigation.MainViewModel
import app.navigation.SaveDeliveryCoroutine
import app.navigation.StartupCoroutine
import app.support.sendEmail
import java.util.Locale
import kotlinx.coroutines.launch
import network.MailingActionDto
import network.MailingBlockDto
import network.MailingMessageDto

/**
 * The in-app mailing dialog of the main screen: the mailing a notification opened
 * (MainViewModel.pendingMailingDeliveryId) becomes MainViewModel.activeMessage and shows its title,
 * text blocks and buttons; each button runs its action ([runMailingAction]); «Закрыть» / «Позже»
 * closes it.
 */
@Composable
fun MailingDialog(viewModel: MainViewModel, navigator: NavController) {
    val pendingId by viewModel.pendingMailingDeliveryId.collectAsState()
    LaunchedEffect(pendingId) {
        val id = pendingId ?: return@LaunchedEffect
        openMailing(viewModel, id)
    }
    val message = viewModel.activeMessage.collectAsState().value ?: return
    val context = LocalContext.current
    val blocks = message.template.blocks
    // Without button blocks, the message's own button (buttonText, actionType, actionUrl) is shown.
    val buttons = blocks.filter { it.type == "button" }.ifEmpty {
        listOfNotNull(message.buttonText?.let { MailingBlockDto("button", it, action = MailingActionDto(message.actionType, message.actionUrl)) })
    }
    AlertDialog(
        onDismissRequest = { viewModel.activeMessage.value = null },
        title = { Text(message.inAppTitle ?: message.notificationTitle) },
        text = {
            Column {
                Text(message.inAppBody ?: message.notificationBody)
                for (block in blocks) if (block.type != "button" && block.text != null) Text(block.text)
            }
        },
        confirmButton = {
            for (button in buttons) {
                TextButton(
                    onClick = { runMailingAction(context, navigator, viewModel, message, button.action ?: MailingActionDto()) },
                    content = mailingButtonLabel(button),
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.activeMessage.value = null }, content = alarmActionContent(buttons))
        },
    )
}

/** The mailing [deliveryId] from the inbox (fetched when it is not there yet) becomes the active message; the server hears it opened. */
suspend fun openMailing(viewModel: MainViewModel, deliveryId: String) {
    val repository = viewModel.application.mailingRepository
    val message = repository.inbox.value.firstOrNull { it.deliveryId == deliveryId }
        ?: runCatching { repository.fetchInbox() }.getOrNull()?.also { repository.save(it) }?.firstOrNull { it.deliveryId == deliveryId }
        ?: return
    viewModel.pendingMailingDeliveryId.value = null
    viewModel.activeMessage.value = message
    // Not in the caller's scope: clearing pendingMailingDeliveryId above restarts MailingDialog's LaunchedEffect, which cancels it.
    viewModel.viewModelScope.launch { runCatching { repository.markOpened(deliveryId) } }
}

/**
 * A mailing button's action (DispatchFunction kind 1, written again while that merged class is
 * pending): "url" opens https links of the two listed hosts, "home" and "subscription" open those
 * routes, "email" writes to support (only an empty or the support address), "dismiss" closes. The
 * result is tracked (StartupCoroutine kind 1); a handled action saves the delivery (SaveDeliveryCoroutine) and closes the dialog.
 */
fun runMailingAction(context: Context, navigator: NavController, viewModel: MainViewModel, message: MailingMessageDto, action: MailingActionDto) {
    var handled = true
    when (action.type) {
        "url" -> {
            val url = action.url
            val uri: Uri? = if (url != null) runCatching { Uri.parse(url) }.getOrNull() else null
            handled = if (uri != null && uri.scheme == "https" && uri.host in listOf("nova.example", "admin.nova.example")) {
                runCatching { context.startActivity(Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
            } else {
                false
            }
        }
        "home" -> navigator.navigate("home")
        "email" -> {
            val address = action.recipient?.trim()?.lowercase(Locale.ROOT) ?: ""
            if (address.length > 0 && address != "support@nova.example") {
                handled = false
            } else {
                handled = sendEmail(12, context, action.body ?: "")
            }
        }
        "subscription" -> navigator.navigate("subscription")
        "dismiss" -> {
        }
        else -> handled = false
    }
    // The click is tracked with its result (the first commit's StartupCoroutine kind 1).
    viewModel.viewModelScope.launch { StartupCoroutine(action, viewModel, handled)(this) }
    if (handled) {
        viewModel.viewModelScope.launch(block = SaveDeliveryCoroutine(viewModel, message.deliveryId, null, 0))
        viewModel.activeMessage.value = null
    }
}
