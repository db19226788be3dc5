/*
 * Holds two row-content lambdas for Compose buttons: an "Answer" label, and a "See the correct
 * answer" label drawn in the theme's error colour.
 */
package app.capture

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.vision.GameThemeColors as AppTheme

object AnswerButtonContent {

    @JvmField
    val ANSWER_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Ответить",
            fontWeight = g5.k_2.f0,
        )
    }

    @JvmField
    val SHOW_ANSWER_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = "Посмотреть правильный ответ",
            color = AppTheme.errorColor,
        )
    }
}
