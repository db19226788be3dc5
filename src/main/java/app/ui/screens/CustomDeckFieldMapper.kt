/*
 * Callback that copies the draft with one edited field truncated and hands the copy to target.
 */
package app.ui.screens

import app.cards.TextPairConfig

class CustomDeckFieldMapper(
    private val target: (TextPairConfig) -> Unit,
    private val draft: TextPairConfig,
    val switchId: Int,
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Case 0 caps the prompt at 180 chars and 2 at 300, while 1 and any other id cap the
        // answer at 120.
        when (switchId) {
            0 -> draft.copy(prompt = it.take(180)).also(target::invoke)
            1 -> draft.copy(answer = it.take(120)).also(target::invoke)
            2 -> draft.copy(prompt = it.take(300)).also(target::invoke)
            else -> draft.copy(answer = it.take(120)).also(target::invoke)
        }
    }
}
