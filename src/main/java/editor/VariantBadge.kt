/*
 * Draws a picker section's header badge: the given symbol centred on a small rounded square tinted
 * with the theme's accent colour.
 */
package editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.StageCategory
import app.ui.theme.AppTheme

/** The badge at the start of a picker section's header (VariantCard): the section's symbol on a tinted square. */
@Composable
fun VariantBadge(category: StageCategory, symbol: String) {
    // A fixed 44 dp square keeps every badge the same size whatever the symbol; the accent at 0.18
    // alpha gives only a faint tint behind it.
    Box(
        Modifier.size(44.dp).background(Color(AppTheme.accentColor.toULong()).copy(alpha = 0.18f), RoundedCornerShape(14.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The symbol takes the accent at full opacity, so it stands out against its own faint
        // background.
        Text(symbol, color = Color(AppTheme.accentColor.toULong()), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
