package app.alarm.theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

/**
 * The colours the alarm screens import: the app theme's accent (times, icons, buttons) and its
 * muted grey (secondary lines), as Compose colours (AppTheme keeps them as packed longs).
 */
val AccentColor: Color = Color(AppTheme.accentColor.toULong())

val MutedTextColor: Color = Color(AppTheme.errorColor.toULong())
