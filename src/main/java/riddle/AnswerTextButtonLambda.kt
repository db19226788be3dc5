/*
 * Supplies, as an invoke extension on RowScope, a button caption with a fixed prompt to reveal the
 * correct answer, drawn in the theme's error colour.
 */
package riddle

import androidx.compose.runtime.Composable
import app.slider.TextComposables as ButtonComposables
import app.ui.theme.AppTheme
import androidx.compose.foundation.layout.RowScope

object AnswerTextButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        ButtonComposables.Text(
            text = "Посмотреть правильный ответ",
            color = AppTheme.errorColor,
        )
    }

}
