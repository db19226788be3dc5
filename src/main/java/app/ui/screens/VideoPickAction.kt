package app.ui.screens

/**
 * The meme card's video buttons (PhotoFormContent's meme form): marks the card whose video is awaited and which one
 * (kind 0 the start of the video, kind 1 the full version: the flag ContentCallback kind 1 reads is true), then opens
 * the picker for MP4 videos.
 */
class VideoPickAction(
    private val index: Int,
    private val onPick: d.o_2,
    private val pendingIndex: b3.j1_2<Int?>,
    private val videoKind: b3.j1_2<*>,
    private val kind: Int,
) : zd.a_2 {
    override fun invoke(): Any? {
        pendingIndex.value = index
        @Suppress("UNCHECKED_CAST")
        (videoKind as b3.j1_2<Any?>).value = kind == 1
        onPick.W("video/mp4")
        return Unit
    }
}
