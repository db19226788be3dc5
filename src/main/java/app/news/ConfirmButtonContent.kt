package app.news

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

enum class ConfirmButtonContent(private val label: String) : zd.f_2 {
    CONTINUE("Продолжить"),
    OVERWRITE("Перезаписать"),
    ;

    /**
     * Each constant builds this lambda once, capturing its own label.
     */
    val content: @Composable RowScope.() -> Unit = { Text(label) }

    // A button's content slot (CachedLambdas): the label's lambda with the row scope and the composer.
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (content as androidx.compose.runtime.internal.ComposableLambda)
            .invoke(scope, composer as androidx.compose.runtime.Composer, changed as Int)
}
