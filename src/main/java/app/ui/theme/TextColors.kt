package app.ui.theme

/** The muted colour of secondary texts (captions over the tasks), packed as the decompiled code passes colours. */
val secondaryTextColor: Long = AppTheme.errorColor

/** Plain text on the dark task cards (the quiz's title and answers), packed as the decompiled code passes colours. */
val primaryTextColor: Long = AppTheme.warningColor

/** AppTheme's accent and info colours under the names the quiz card (AnswerListContent) imports. */
val accentColor: Long = AppTheme.accentColor
val infoColor: Long = AppTheme.infoColor
