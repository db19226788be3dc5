package app.ui.theme

/** The muted colour of secondary texts (captions over the tasks), packed as the decompiled code passes colours. */
val secondaryTextColor: Long = AppTheme.errorColor
