package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

// The editor's button labels that its decompiled pieces take as content (TimeCardContent's picker buttons), written
// from those callers.
private val dismiss: @Composable RowScope.() -> Unit = { Text("Отмена") }
private val confirm: @Composable RowScope.() -> Unit = { Text("Готово") }

object EditorSingletons {
    @JvmField val dismissLabel = l3.g_2(dismiss as ComposableLambda, 3)
    @JvmField val confirmLabel = l3.g_2(confirm as ComposableLambda, 3)
}
