package app.cards

/** The deck summary's name for the codec of the object, sequence, news and meme cards. */
typealias ObjectCardConfigHolder = cards.DeckCodec
