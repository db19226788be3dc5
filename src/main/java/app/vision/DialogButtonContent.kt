/*
 * Holds a fixed set of button labels for dialogs, each a composable lambda that draws one Text
 * inside a Row. The constructor is private, so the only instances are the ones defined in the
 * companion object. Some labels are tinted with a theme color, converted through toULong into a
 * Compose Color. A caller renders a label by invoking the instance with its RowScope, which runs
 * the stored lambda with that scope as receiver.
 */
package app.vision

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

internal class DialogButtonContent private constructor(
    private val content: @Composable RowScope.() -> Unit
) {
    companion object {
        /**
         * No color argument is passed, so this label takes the default text color from the
         * surrounding Compose context.
         */
        val CONTINUE_BUTTON_ONE = DialogButtonContent { Text("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c") }
        /**
         * Color(ULong) reads the value as Compose's packed color representation, so AppTheme's
         * values must already be in that form.
         */
        val DISABLE_BUTTON = DialogButtonContent { Text("\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c", color = Color(AppTheme.infoColor.toULong())) }
        val CONTINUE_BUTTON_TWO = DialogButtonContent { Text("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", color = Color(AppTheme.accentColor.toULong())) }
        val SHOW_ANSWER_BUTTON_ONE = DialogButtonContent { Text("\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442", color = Color(AppTheme.errorColor.toULong())) }
        val SHOW_ANSWER_BUTTON_TWO = DialogButtonContent { Text("\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442", color = Color(AppTheme.errorColor.toULong())) }
        val SHOW_ANSWER_BUTTON_THREE = DialogButtonContent { Text("\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442", color = Color(AppTheme.errorColor.toULong())) }
        val SHOW_ANSWER_BUTTON_FOUR = DialogButtonContent { Text("\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442", color = Color(AppTheme.errorColor.toULong())) }
        val SHOW_ANSWER_BUTTON_FIVE = DialogButtonContent { Text("\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0439 \u043e\u0442\u0432\u0435\u0442", color = Color(AppTheme.errorColor.toULong())) }
    }
    /**
     * Declaring invoke as an operator lets a Row body write label(this) to draw the stored
     * content.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        content(scope)
    }
}
