// Compose join: ui's empty Modifier, materializeModifier and the alignments the merged file (AppUtilsKt) names.
package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = r3.a_2.c(composer, modifier)
}

object Alignments {
    val center: Alignment = Alignment.Center
    val gridHorizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    val gridVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically
    val sceneAlignment: Alignment = Alignment.TopStart
    val ballAlignment: Alignment = Alignment.TopStart
    val barAlignment: Alignment = Alignment.BottomStart
    val badgeAlignment: Alignment = Alignment.TopEnd
}
