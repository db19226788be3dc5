package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import app.ui.theme.Color2

/** AppTheme's colours as Compose colours, under the names the task screens read. */
object AppColors {
    /** Hints and captions. */
    val muted: Color = Color2
    /** The accent (prompts, a used number, the correct answer). */
    val accent: Color = Color(AppTheme.accentColor.toULong())
    /** The selected number. */
    val highlight: Color = Color(AppTheme.infoColor.toULong())
    /** Plain text on the dark cards. */
    val text: Color = Color(AppTheme.warningColor.toULong())
    /** The step picker's title and hint (StageScreenContent reads them as packed colours). */
    @JvmField val textPrimary: Long = Color.White.value.toLong()
    @JvmField val textSecondary: Long = Color(0xFFA6A6AD).value.toLong()
    /** AppTheme's colours under their own names, as the editor's pieces (AppUtilsKt) read them. */
    val primaryColor: Color = Color(AppTheme.primaryColor.toULong())
    val accentColor: Color = Color(AppTheme.accentColor.toULong())
    val warningColor: Color = Color(AppTheme.warningColor.toULong())
    val errorColor: Color = Color(AppTheme.errorColor.toULong())
    /** The cards' background. */
    val surface: Color = Color(AppTheme.cardBackgroundColor.toULong())
}

/** The clock face's colour (ClockFaceDrawer's clock kind), packed: AppTheme's warningColor, as the clock task's text. */
object ClockColors {
    val primary: Long = AppTheme.warningColor
}
