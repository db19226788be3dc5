/*
 * Draws a deck editor card header: the title and, when removal is allowed, a "Удалить" button that
 * calls the given callback. The public function runs the stored composable with the caller's
 * composer.
 */
package slider

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

private val sliderButton: @Composable (String, Boolean, zd.a_2) -> Unit = { title, canRemove, onRemove ->
    Row(Modifier.fillMaxWidth()) {
        // weight(1f) gives the title whatever width the button leaves, so a long title does not
        // push the button off the row.
        Text(title, Modifier.weight(1f), fontSize = 17.sp)
        if (canRemove) TextButton({ onRemove.invoke() }) { Text("Удалить") }
    }
}

/** A card's header in the deck editor: its title, and "Удалить" while [canRemove]. */
fun SliderButton(title: String, canRemove: Boolean, onRemove: zd.a_2, composer: b3.m0_2, changed: Int) {
    (sliderButton as ComposableLambda).invoke(title, canRemove, onRemove, b3.m0_2.real(composer), 0)
    b3.m0_2.sync(composer)
}
