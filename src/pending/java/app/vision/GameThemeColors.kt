package app.vision

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

/**
 * The theme's colours as the games' Kotlin source (GameScreens.kt) reads them: AppTheme keeps them
 * packed in longs, the games draw and write with Compose Colors.
 */
object GameThemeColors {
    @JvmField val warningColor: Color = Color(AppTheme.warningColor.toULong())

    @JvmField val secondaryTextColor: Color = Color(app.ui.theme.secondaryTextColor.toULong())
}

/** MazeCell.copy with one coordinate changed, as the maze's moves call it (a data class's copy). */
fun MazeCell.copy(x: Int = this.x, y: Int = this.y): MazeCell = MazeCell(x, y)
