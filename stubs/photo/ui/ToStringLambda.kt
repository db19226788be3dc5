/** A material3 semantics block as R8 merged it (photo.ui.ToStringLambda): kind 2, the only one the code builds, sets the pane title of a dialog to the text. */
package photo.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle

class ToStringLambda(@JvmField val text: String, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).paneTitle = text
    }
}
