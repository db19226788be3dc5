package app.color

/**
 * The tints the first commit's dialog parts read as packed colours (ConfirmDialogAction's close icon): the muted
 * colour of hints and secondary texts, app.ui.theme.Color2.
 */
object Color2 {
    @JvmField
    val iconTint: Long = app.ui.theme.Color2.value.toLong()
}
