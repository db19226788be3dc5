package editor

/** The deck editor's name for the store of own decks (one versioned file per deck type). */
typealias DeckConfigStore = app.ui.screens.CustomDeckStore

/** The deck editor's name for the request that opens it. */
typealias DeckEditRequest = app.ui.screens.CustomDeckRequest
