/*
 * Acts as a one-argument callback that casts its input to String, passes it through he.l_2.B0 with
 * a cap, and stores a new NewsCardConfig at target[index] that keeps the other field from draft.
 */
package app.ui.screens

import app.cards.NewsCardConfig

class CaptionUpdater(
    val target: p3.q_2,
    val index: Int,
    val draft: NewsCardConfig,
    val flow: Int,
) : zd.c_2 {

    override fun invoke(o: Any?): Any? {
        val value = o as String
        // flow 0 edits the title; any other value edits the text.
        when (flow) {
            0 -> {
                // Title is limited to 80 characters
                val title = he.l_2.B0(80, value)
                val text = draft.text
                target[index] = NewsCardConfig(title, text)
            }
            else -> {
                // Text is limited to 3000 characters
                val text = he.l_2.B0(3000, value)
                val title = draft.title
                target[index] = NewsCardConfig(title, text)
            }
        }
        return ld.e0_2.a
    }
}
