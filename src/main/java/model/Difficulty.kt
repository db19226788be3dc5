package model

/** The renamed files' name for the math/memory/sequence difficulty level (its label reads "Лёгкий"...). */
typealias Difficulty = app.cards.CardType
