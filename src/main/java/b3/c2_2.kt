package b3

import ah.DeckType
import app.cards.ObjectCardConfig

/**
 * The own-deck editor's field updates at [index] of [photos]: kind 5 the object card's name field (PhotoFormContent),
 * kind 4 a text card (QuizCardEditorContent's phrases and terms of [type]): the typed text replaces the card.
 */
class c2_2 private constructor(private val photos: p3.q_2, private val index: Int, private val entry: Any?, private val kind: Int) : zd.c_2 {
    constructor(photos: p3.q_2, index: Int, entry: ObjectCardConfig, kind: Int) : this(photos, index, entry as Any?, kind)
    constructor(photos: p3.q_2, index: Int, type: DeckType, kind: Int) : this(photos, index, type as Any?, kind)

    override fun invoke(value: Any?): Any? {
        check(kind == 5 || kind == 4) { "Unknown kind $kind" }
        if (index in photos.indices) photos[index] = if (kind == 5) (entry as ObjectCardConfig).copy(objectName = value as String) else value as String
        return Unit
    }
}
