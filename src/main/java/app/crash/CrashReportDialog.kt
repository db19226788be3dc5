package app.crash

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.navigation.MainViewModel
import processing.Preconditions

/**
 * The crash-report offer on the start after a crash (MainViewModel.crashReportFlow): the dialog of
 * ReportActions' texts; «Отправить отчёт разработчику» hands the report to an e-mail app
 * ([shareCrashReport]), «Не отправлять» drops it.
 */
@Composable
fun CrashReportDialog(viewModel: MainViewModel) {
    val report by viewModel.crashReportFlow.collectAsState()
    if (report == null) return
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    AlertDialog(
        onDismissRequest = { viewModel.clearCrashReport() },
        confirmButton = {
            TextButton(onClick = { shareCrashReport(context, viewModel) }, content = ReportActions.REPORT_SEND_ACTION as @Composable RowScope.() -> Unit)
        },
        dismissButton = {
            TextButton(onClick = { viewModel.clearCrashReport() }, content = ReportActions.REPORT_RESTORE_ACTION as @Composable RowScope.() -> Unit)
        },
        title = ReportActions.ERROR_ACTION as @Composable () -> Unit,
        text = ReportActions.DEFAULT_ACTION as @Composable () -> Unit,
    )
}

/**
 * The send button (BranchingInvoker kind 7, written again while that merged class is pending): the
 * report's technical text, at most 12000 characters, goes to an e-mail app; only once it was handed
 * over is the report not offered again.
 */
fun shareCrashReport(context: Context, viewModel: MainViewModel) {
    val crashReport = viewModel.crashReportFlow.value
    val reportText = if (crashReport != null) buildString {
        append("Здравствуйте!\n\n")
        append("В приложении Milevik произошла ошибка.\n")
        append("Опишите, что вы делали перед ошибкой:\n\n\n")
        append("--- Техническая информация ---\n")
        append("ID ошибки: ".plus(crashReport.id)); append('\n')
        append("Время UTC: ".plus(crashReport.timeUtc)); append('\n')
        append("Версия Milevik: " + crashReport.appVersion + " (" + crashReport.versionCode + ")"); append('\n')
        append("Android: " + crashReport.androidRelease + " (SDK " + crashReport.sdkInt + ")"); append('\n')
        append("Устройство: " + crashReport.manufacturer + " " + crashReport.model); append('\n')
        append("Язык: ".plus(crashReport.language)); append('\n')
        append("Часовой пояс: ".plus(crashReport.timeZone)); append('\n')
        append("Поток: ".plus(crashReport.threadName)); append('\n')
        append("Тип ошибки: ".plus(crashReport.errorType)); append('\n')
        if (crashReport.causeChain.isNotEmpty()) {
            append("Цепочка исключений: " + crashReport.causeChain.joinToString(" -> "))
            append('\n')
        }
        if (crashReport.stackLines.isNotEmpty()) {
            append("Стек Milevik:\n")
            for (line in crashReport.stackLines) {
                append(line)
                append('\n')
            }
        }
        append("\nОтчёт не содержит пароль, токены авторизации, адрес электронной почты или пользовательские файлы.")
    }.take(12000) else null
    if (Preconditions.shareText(context, "Ошибка в приложении Milevik", reportText ?: "", "Отправить отчёт разработчику")) {
        viewModel.onReportShared()
    }
}
