package app.cards

/**
 * The card-sequence task's answer to a card that was already picked: the picks before it stay,
 * it and the later ones are dropped (beside ah.Accepted and ah.Rejected).
 */
data class Truncated(
    val selected: List<String>,
)
