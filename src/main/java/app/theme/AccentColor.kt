package app.theme

import androidx.compose.ui.graphics.Color

/** The theme's accent colour as a Compose colour, as the news recording screen (RecordingScreenContent) draws it. */
val AccentColor: Color = Color(app.ui.theme.AppTheme.accentColor.toULong())
