package o2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * R8-merged small actions picked by kind; written so far: 12, the tap on the code box's cells, which
 * focuses the hidden code field and shows the keyboard.
 */
class l_2(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                (first as FocusRequester).requestFocus()
                (second as SoftwareKeyboardController?)?.show()
            }
            else -> throw IllegalStateException("o2.l_2 kind $kind")
        }
    }
}
