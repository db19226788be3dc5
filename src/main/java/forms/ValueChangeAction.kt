package forms

/** The renamed files' name for a task answer field's change handler. */
typealias ValueChangeAction = app.screens.ValidatedFieldUpdater
