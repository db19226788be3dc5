package app.ui.theme

/** The theme's accent colour, packed as the decompiled drawing code passes colours. */
val AccentColor: Long = AppTheme.accentColor
