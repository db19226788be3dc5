// Compose join: material3's Text as the first commit's Kotlin composables call it, by
// ButtonComposables.Text with named arguments (riddle.AnswerTextButtonLambda imports it under that
// name; the Java ButtonComposables takes the masks). color is a packed Color, as AppTheme's fields.
package app.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object TextComposables {
    @Composable
    fun Text(text: String, color: Long = Color.Unspecified.value.toLong(), fontWeight: FontWeight? = null) {
        androidx.compose.material3.Text(text, color = Color(color.toULong()), fontWeight = fontWeight)
    }
}
