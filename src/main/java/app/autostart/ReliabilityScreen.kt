package app.autostart

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.Lifecycle
import app.runtime.MathUtils
import app.screens.SystemSettingsTarget
import app.screens.systemSettingsAction
import app.support.autostartIntents
import app.support.openAutoStartSettings
import app.ui.theme.AppTheme
import androidx.compose.ui.graphics.Color
import join.Join

/**
 * The maker's autostart step for [manufacturer], or null where the shell keeps no autostart list
 * (stock Android). Android can't read that toggle, so the user confirms it by hand.
 */
fun autostartPolicyFor(manufacturer: String): ManufacturerAutostartPolicy? {
    if (autostartIntents(manufacturer).isEmpty()) return null
    val name = manufacturer.replaceFirstChar { it.uppercase() }
    return ManufacturerAutostartPolicy(
        manufacturer.lowercase(),
        "Автозапуск $name",
        name,
        true,
        "Оболочка $name может остановить Milevik в фоне, и будильник не прозвенит.",
        "Как включить",
        listOf("Открой настройки автозапуска", "Найди Milevik в списке", "Включи автозапуск и фоновую работу"),
        listOf("Milevik"),
        "Открыть автозапуск",
        "Включи Milevik в списке автозапуска $name.",
    )
}

private const val SETUP_PREFS = "milevik_setup"
private const val AUTOSTART_CONFIRMATION = "autostart_confirmation"

/** The maker's autostart step confirmed by hand: 0 not yet, 1 asked "really on?", 2 confirmed. */
fun readAutostartConfirmation(context: Context): Int =
    context.getSharedPreferences(SETUP_PREFS, Context.MODE_PRIVATE).getInt(AUTOSTART_CONFIRMATION, 0)

fun writeAutostartConfirmation(context: Context, stage: Int) {
    context.getSharedPreferences(SETUP_PREFS, Context.MODE_PRIVATE).edit().putInt(AUTOSTART_CONFIRMATION, stage).apply()
}

/** One checklist line: what it checks, whether it passes, and the system setting that fixes it. */
internal class ChecklistItem(val title: String, val granted: Boolean, val description: String, val open: () -> Unit)

internal fun checklistItems(context: Context, status: SystemPermissionStatus): List<ChecklistItem> = listOf(
    ChecklistItem("Уведомления", status.notifications, "Без уведомлений будильник не покажется.", systemSettingsAction(context, SystemSettingsTarget.NOTIFICATIONS)),
    ChecklistItem("Точные будильники", status.exactAlarms, "Нужно, чтобы будильник сработал минута в минуту.", systemSettingsAction(context, SystemSettingsTarget.EXACT_ALARMS)),
    ChecklistItem("Полноэкранный сигнал", status.fullScreenIntent, "Будильник открывается поверх экрана блокировки.", systemSettingsAction(context, SystemSettingsTarget.FULL_SCREEN_ALARM)),
    ChecklistItem("Канал будильника", status.alarmChannelReady, "Канал уведомлений будильника должен быть включён.", systemSettingsAction(context, SystemSettingsTarget.ALARM_CHANNEL)),
    ChecklistItem("Запуск после перезагрузки", status.bootReceiverReady, "Будильники восстанавливаются после перезагрузки.", systemSettingsAction(context, SystemSettingsTarget.APP_SETTINGS)),
    ChecklistItem("Фоновая работа", status.backgroundNotRestricted, "Android не должен ограничивать Milevik в фоне.", systemSettingsAction(context, SystemSettingsTarget.APP_SETTINGS)),
    ChecklistItem("Оптимизация батареи", status.batteryOptimizationIgnored, "Отключи оптимизацию батареи для Milevik.", systemSettingsAction(context, SystemSettingsTarget.BATTERY)),
    ChecklistItem("Громкость будильника", status.alarmSoundAudible, "Громкость будильника выключена.", systemSettingsAction(context, SystemSettingsTarget.SOUND_SETTINGS)),
    ChecklistItem("Установка обновлений", status.appUpdates, "Разреши Milevik устанавливать свои обновления.", systemSettingsAction(context, SystemSettingsTarget.INSTALL_UPDATES)),
)

/**
 * The setup checklist (route "reliability"): each system setting an alarm needs with its state,
 * a button that opens that setting, and the maker's autostart step. The state is read again each
 * time the screen resumes (RefreshAction), i.e. after the user comes back from a setting.
 * The first commit's pieces of the checklist draw their parts: the back button and the note on
 * full-screen alarms (ContentLambda), the autostart step's question (DialogLambda kind 0) and its
 * buttons' labels (ComposeLambda kind 0); the host that laid them out (StyledPanel) is missing.
 */
@Composable
fun ReliabilityScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val status: MutableState<SystemPermissionStatus> = remember { mutableStateOf(MathUtils.getPermissionStatus(context)) }
    val refresh = remember(context) { RefreshAction(context, status) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { refresh() }
    val policy = remember { autostartPolicyFor(Build.MANUFACTURER) }
    // InitializeAction kind 0 reads the stored stage; kind 1 resets it and opens the maker's screen.
    val confirmation = remember { b3.j1_2.of(mutableStateOf<Any?>(0)).also { InitializeAction(context, it, 0).invoke() } }
    LaunchedEffect(confirmation.value) { writeAutostartConfirmation(context, confirmation.value as Int) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = onBack, content = ComposableLambdas.ROOT_LAMBDA as @Composable () -> Unit)
        }
        Text("Надёжность будильника", fontSize = 22.sp)
        for (item in checklistItems(context, status.value)) {
            RequirementRow(item.title, item.granted, item.description, null, "Открыть настройки", item.open)
        }
        (ComposableLambdas.NESTED_LAMBDA as @Composable () -> Unit)()
        if (policy != null) {
            val stage = confirmation.value as Int
            // AutostartComposable kind 1: with every setting Android can check on, what is left is the maker's step.
            if (status.value.allGranted()) firstCommitText(AutostartComposable(stage == 2, policy, 1))
            RequirementRow(policy.title, stage == 2, policy.description, policy, policy.buttonText) {
                // Opening the setting again withdraws an earlier confirmation until the user confirms anew.
                InitializeAction(context, confirmation, 1).invoke()
            }
            if (stage != 2) (Join.adapt(DialogLambda(0, stage == 1)) as @Composable () -> Unit)()
            when (stage) {
                0 -> {
                    // AutostartComposable kind 0: where to find the maker's switch; flagged, the warning before confirming.
                    firstCommitText(AutostartComposable(false, policy, 0))
                    TextButton(onClick = { confirmation.value = 1 }) { Text("Я включил автозапуск") }
                }
                1 -> {
                    firstCommitText(AutostartComposable(true, policy, 0))
                    Row {
                        TextButton(onClick = { confirmation.value = 2 }) { Text("Да, включено") }
                        TextButton(onClick = { confirmation.value = 0 }, content = firstCommitContent(ComposeLambda(true, policy, 0)))
                    }
                }
            }
        }
    }
}

/** A text drawn by a first-commit composable lambda. */
@Composable
private fun firstCommitText(lambda: Any) = (Join.adapt(lambda) as @Composable () -> Unit)()

/** A button's content drawn by a first-commit composable lambda over the button's RowScope. */
@Suppress("UNCHECKED_CAST")
private fun firstCommitContent(lambda: Any): @Composable RowScope.() -> Unit = Join.adapt(lambda) as @Composable RowScope.() -> Unit

/**
 * One requirement drawn by the first commit's AutostartScreen: its status icon, title and state, and a header
 * that expands the guide with the button that opens the setting ([policy]: the maker's autostart guide). A
 * requirement not met starts expanded; one that is met (unchecked = not met) starts collapsed.
 */
@Composable
private fun RequirementRow(title: String, granted: Boolean, description: String, policy: ManufacturerAutostartPolicy?, buttonText: String, onOpen: () -> Unit) {
    val expanded = remember { b3.j1_2.of(mutableStateOf<Any?>(!granted)) }
    val row = AutostartScreen(expanded, granted, !granted && policy == null, title, null, description, policy?.guideTitle ?: "",
        policy?.guideSteps ?: emptyList<String>(), policy?.requiresManualConfirmation ?: false, policy?.previewRows ?: emptyList<String>(),
        buttonText, zd.a_2 { onOpen() })
    (Join.adapt(row) as @Composable () -> Unit)()
}
