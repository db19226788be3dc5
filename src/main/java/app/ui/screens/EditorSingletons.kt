package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

// The editor's button labels that its decompiled pieces take as content (TimeCardContent's picker buttons, the own-deck
// editor's header in QuizCardEditorContent: its back icon and its save button; the step settings' own question: its delete icon), written from those callers.
private val dismiss: @Composable RowScope.() -> Unit = { Text("Отмена") }
private val confirm: @Composable RowScope.() -> Unit = { Text("Готово") }
private val back: @Composable () -> Unit = { Icon(app.camera3.CameraUtilsKt.getArrowBackIcon(), "Назад") }
// The own question's delete icon (QuestionEditorLambda's ButtonPresets.deleteTask, DeleteActionLambda kind 0).
private val deleteTaskIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Delete, "Удалить задание") }

object EditorSingletons {
    @JvmField val dismissLabel = l3.g_2(dismiss as ComposableLambda, 3)
    @JvmField val confirmLabel = l3.g_2(confirm as ComposableLambda, 3)
    @JvmField val leadingContent = l3.g_2(back as ComposableLambda, 2)
    @JvmField val trailingContent = confirmLabel
    @JvmField val deleteTask = l3.g_2(deleteTaskIcon as ComposableLambda, 2)
}
