package app.billing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ah.DeckType
import app.ui.screens.StageCategorySpec
import app.ui.theme.AppTheme

// Excerpt of the class AppUtilsKt. This part draws the selectable card and the stage
// status header; it uses these members declared elsewhere:
//   fun getStageHint(deckType: DeckType): String
//   fun categoryTitle(deckType: DeckType): String
//   fun indexBoundsMessageAlt(i: Int, i2: Int, s: String): String
//   fun renderStageVariant(deckType: DeckType)
object AppUtilsKt {
    /**
     * Card whose radio button mirrors enabled; only the radio triggers onAction, the card itself
     * takes no clicks. The caller must update enabled.
     */
    @JvmStatic
    @Composable
    fun drawSelectableRow(
        spec: StageCategorySpec,
        enabled: Boolean,
        onAction: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // The border is highlighted while the row is enabled.
        val borderColor = if (enabled)
            AppTheme.primaryColor
        else
            y3.s_2.c
        // At 0.08 the border almost disappears when not enabled; 0.65 keeps the highlight softer
        // than full colour.
        val alpha =
            if (enabled) 0.65F else 0.08F
        // An Int passed to RoundedCornerShape is a percent of the shorter side, so corners grow
        // with card height.
        Card(
            modifier = u1.a0_2.a(Modifier.fillMaxWidth()),
            shape = RoundedCornerShape(24),
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.surfaceColor,
                contentColor = AppTheme.warningColor,
            ),
            border = BorderStroke(1.dp, borderColor.copy(alpha = alpha)),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = enabled, onClick = onAction)
                Text(text = spec.title)
            }
            // Extra content goes below the radio and title row.
            content()
        }
    }

    @JvmStatic
    @Composable
    fun renderStatusHeader(deckType: DeckType, onAction: () -> Unit) {
        val padding = 12.dp
        // clickable comes before padding, so the 12dp padding is part of the tap area, clipped to
        // the rounded background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(y3.s_2.b.copy(alpha = 0.25F), RoundedCornerShape(18))
                .clickable(onClick = onAction)
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            renderStageVariant(deckType)
            // weight(1) makes the text take the leftover width, keeping the icon at the far end.
            Column(
                modifier = Modifier
                    .weight(1.0F)
                    .padding(horizontal = padding)
            ) {
                Text(categoryTitle(deckType), color = AppTheme.warningColor, fontWeight = g5.k_2.e0)
                Text(getStageHint(deckType), color = AppTheme.errorColor, fontSize = 12.sp)
            }
            Icon(q0.f_2.z(), contentDescription = null, tint = AppTheme.primaryColor)
        }
    }

}
