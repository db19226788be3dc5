package app.news

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

enum class ConfirmButtonContent(private val label: String) {
    CONTINUE("Продолжить"),
    OVERWRITE("Перезаписать"),
    ;

    /**
     * Each constant builds this lambda once, capturing its own label.
     */
    val content: @Composable RowScope.() -> Unit = { Text(label) }
}
