/*
 * Static entry points to two pieces of an own news release's row. ReleaseLabel shows the title
 * and, only while showRemove is true, a "Удалить" button that calls onRemove. ReleaseField shows
 * the text in a full-width outlined field of at least four lines. Each entry point invokes its
 * private lambda with the composer (and the modifier) passed through .real and with 0 as the last
 * argument, then calls b3.m0_2.sync on the composer it was given.
 */
package release

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

// The own news release's row pieces under the names ReleaseRowContent calls them by, written from that caller: the
// release's heading with its remove button (shown while [showRemove]) and the release's text field.

private val label: @Composable (String, Boolean, () -> Unit) -> Unit = { title, showRemove, onRemove ->
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the button leaves, so the button stays at the
        // row's end however long the title is.
        Text(title, Modifier.weight(1f), fontSize = 17.sp)
        if (showRemove) TextButton(onRemove) { Text("Удалить") }
    }
}

private val field: @Composable (String, (String) -> Unit, Modifier) -> Unit = { text, onChange, modifier ->
    OutlinedTextField(text, onChange, modifier.fillMaxWidth(), label = { Text("Текст выпуска") }, minLines = 4)
}

object ReleaseComposables {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ReleaseLabel(title: String, showRemove: Boolean, onRemove: () -> Unit, composer: b3.m0_2, changed: Int) {
        (label as ComposableLambda).invoke(title, showRemove, onRemove, b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ReleaseField(text: String, onChange: (String) -> Unit, modifier: r3.p_2, composer: b3.m0_2, changed: Int) {
        (field as ComposableLambda).invoke(text, onChange, r3.p_2.real(modifier), b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }
}
