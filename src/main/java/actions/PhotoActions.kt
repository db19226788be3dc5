package actions

import app.cards.ObjectCardConfig

/**
 * The photo buttons of an object card (PhotoFormContent's object form). Kind 3, "Камера": marks the card whose photo
 * is awaited and opens the camera. Kind 4, "Галерея": marks the card and opens the gallery's picker for images
 * (ContentCallback kind 2 adds what comes back). Kind 5, "Очистить фото": the card keeps its name and loses its photos.
 */
@Suppress("UNCHECKED_CAST")
class PhotoActions private constructor(
    private val index: Int,
    private val target: Any?,
    private val state: Any?,
    private val entry: ObjectCardConfig?,
    private val kind: Int,
) : zd.a_2 {
    constructor(index: Int, onCamera: zd.a_2, pendingIndex: b3.j1_2<Int?>, kind: Int) : this(index, onCamera, pendingIndex, null, kind)

    constructor(index: Int, onPick: d.o_2, pendingIndex: b3.j1_2<Int?>, kind: Int) : this(index, onPick, pendingIndex, null, kind)

    constructor(photos: p3.q_2, index: Int, entry: ObjectCardConfig, kind: Int) : this(index, photos, null, entry, kind)

    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                (state as b3.j1_2<Int?>).value = index
                (target as zd.a_2).invoke()
            }
            4 -> {
                (state as b3.j1_2<Int?>).value = index
                (target as d.o_2).W("image/*")
            }
            else -> {
                val photos = target as p3.q_2
                if (index in photos.indices) photos[index] = entry!!.copy(referenceUris = emptyList())
            }
        }
        return Unit
    }
}
