package app.ui.screens

/**
 * The alarm editor's dialog state that shows the step picker (ToggleStateAction mode 0, the steps card's
 * "Добавить этап"), beside the deck dialogs the step rows open (DeckDialogs.kt).
 */
object InitialState
