package app.vision

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

/**
 * The theme's colours as the Kotlin sources of the games (GameScreens.kt) and the meme step's
 * buttons (AnswerButtonContent) read them: AppTheme keeps them
 * packed in longs, the games draw and write with Compose Colors.
 */
object GameThemeColors {
    val warningColor: Color = Color(AppTheme.warningColor.toULong())

    val errorColor: Color = Color(AppTheme.errorColor.toULong())

    val secondaryTextColor: Color = Color(app.ui.theme.secondaryTextColor.toULong())
}

/** MazeCell.copy with one coordinate changed, as the maze's moves call it (a data class's copy). */
fun MazeCell.copy(x: Int = this.x, y: Int = this.y): MazeCell = MazeCell(x, y)
