package b3

import app.cards.ObjectCardConfig

/** The object card's name field (PhotoFormContent, kind 5): the typed name replaces the card's name. */
class c2_2(private val photos: p3.q_2, private val index: Int, private val entry: ObjectCardConfig, private val kind: Int) : zd.c_2 {
    override fun invoke(value: Any?): Any? {
        check(kind == 5) { "Unknown kind $kind" }
        if (index in photos.indices) photos[index] = entry.copy(objectName = value as String)
        return Unit
    }
}
