package app.dialog

/** What ConfirmDialog (AppUtilsKt) shows of the dialog it confirms: its title. */
class DialogState(val title: String)
