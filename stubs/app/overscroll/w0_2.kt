/** Compose foundation's indication modifier under its obfuscated name: app.overscroll.w0_2.a(modifier, interactionSource, indication) = Modifier.indication. */
package app.overscroll

import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier

object w0_2 {
    @JvmStatic
    fun a(modifier: Modifier, interactionSource: InteractionSource, indication: Indication): r3.p_2 =
        r3.p_2.of(r3.p_2.real(modifier).indication(interactionSource, indication))
}
