// Compose join: ui text's FontWeight constants under the names the merged file (AppUtilsKt) reads.
package app.ui.text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    val medium: FontWeight = FontWeight.Medium
    val heavy: FontWeight = FontWeight.Bold
}
