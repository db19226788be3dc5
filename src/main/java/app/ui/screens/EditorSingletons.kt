package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

// The editor's button labels that its decompiled pieces take as content (TimeCardContent's picker buttons, the own-deck
// editor's header in QuizCardEditorContent: its back icon and its save button), written from those callers; the step settings' own
// question's delete icon is the first commit's DeleteActionLambda kind 0 (QuestionEditorLambda's ButtonPresets.deleteTask).
private val dismiss: @Composable RowScope.() -> Unit = { Text("Отмена") }
private val confirm: @Composable RowScope.() -> Unit = { Text("Готово") }
private val back: @Composable () -> Unit = { Icon(app.camera3.CameraUtilsKt.getArrowBackIcon(), "Назад") }
// The difficulty card's back button label (BuilderSlotContent kind 9, pending, as ChipPresets wraps it).
private val backText: @Composable RowScope.() -> Unit = { Text("Назад", color = androidx.compose.ui.graphics.Color(app.ui.theme.AppTheme.errorColor.toULong())) }

// The schedule card's buttons under its repeat days (RepeatSettingsContent kind 1's ButtonPresets.PRIMARY_BUTTON and
// SECONDARY_BUTTON, names the pending ButtonPresets lacks): BuilderSlotContent's SelectAllLabel and ClearAllLabel (pending).
private val selectAll: @Composable RowScope.() -> Unit = { Text("Выбрать все", color = androidx.compose.ui.graphics.Color(app.ui.theme.AppTheme.accentColor.toULong())) }
private val clearAll: @Composable RowScope.() -> Unit = { Text("Снять все", color = androidx.compose.ui.graphics.Color(app.ui.theme.AppTheme.errorColor.toULong())) }

object EditorSingletons {
    @JvmField val dismissLabel = l3.g_2(dismiss as ComposableLambda, 3)
    @JvmField val confirmLabel = l3.g_2(confirm as ComposableLambda, 3)
    @JvmField val leadingContent = l3.g_2(back as ComposableLambda, 2)
    @JvmField val trailingContent = confirmLabel
    @JvmField val selectAllLabel = l3.g_2(selectAll as ComposableLambda, 3)
    @JvmField val clearAllLabel = l3.g_2(clearAll as ComposableLambda, 3)
    @JvmField val backLabel = app.core.ComposableBody(backText as ComposableLambda, 3)
    @JvmField val deleteTask = l3.g_2(DeleteActionLambda.deleteTask, false, -1308624423)
    // The step settings' delete icons and their text for a type without settings (TaskEditorBody), as ButtonPresets wraps them.
    @JvmField val deleteSentence = l3.g_2(DeleteActionLambda.deleteSentence, false, -1746757431)
    @JvmField val noExtraSettings = l3.g_2(DeleteActionLambda.noExtraSettings, false, 1208265879)
    @JvmField val deletePhoto = l3.g_2(DeleteActionLambda.deletePhoto, false, 233798810)
    @JvmField val deleteVariant = l3.g_2(DeleteActionLambda.deleteVariant, false, 362545285)
}
