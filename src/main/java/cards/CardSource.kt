package cards

/** The alarm editor's name for the deck mode (built-in or own cards). */
typealias CardSource = app.cards.CardMode
