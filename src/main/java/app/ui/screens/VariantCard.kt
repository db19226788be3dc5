/*
 * Builds a collapsible card for one VariantItem as content for a Column scope: a clickable header
 * row with its badge, theme, title and option count, and below it the options list, shown only
 * while enabled is true. Clicking the header only calls header. The caller owns the expanded flag
 * and passes it back as enabled, so the card keeps no state of its own. Choosing an option goes
 * through VariantOptions to onSelect.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import editor.VariantBadge
import app.ui.theme.AppTheme
import androidx.compose.ui.graphics.Color
import editor.AlarmStepType

/**
 * Returns a lambda instead of drawing directly, so nothing is emitted until the caller invokes it
 * inside its own ColumnScope.
 */
fun VariantCard(
    header: () -> Unit,
    enabled: Boolean,
    variantData: VariantItem,
    onSelect: (AlarmStepType) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = header)
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VariantBadge(variantData.category, variantData.symbol)
            // weight(1f) gives this column the width left after the badge and arrow. Its third
            // line picks the word form by count: 1 and 21 take the first form, 3 and 24 the
            // second, and 11, 12 and 25 the third.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 13.dp)) {
                // Theme colours are held as numbers and converted with toULong, so Color reads
                // them as packed colour values.
                Text(text = variantData.theme, color = Color(AppTheme.primaryColor.toULong()), fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(
                    text = variantData.title,
                    color = Color(AppTheme.accentColor.toULong()),
                    fontSize = 12.sp,
                    maxLines = 2,
                )
                // Russian plural form of "variant" for the option count
                Text(
                    text = "${variantData.options.size} ${when {
                        variantData.options.size % 10 == 1 && variantData.options.size % 100 != 11 -> "вариант"
                        variantData.options.size % 10 in 2..4 && variantData.options.size % 100 !in 12..14 -> "варианта"
                        else -> "вариантов"
                    }}", modifier = Modifier.padding(top = 4.dp), color = Color(AppTheme.successColor.toULong()), fontSize = 12.sp, )
            }
            // The arrow points up while expanded and down while collapsed, and has no content
            // description.
            Icon(
                imageVector = if (enabled) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = Color(AppTheme.accentColor.toULong())
            )
        }
        // Expands and fades in when enabled turns true, and shrinks and fades out when it turns
        // false.
        AnimatedVisibility(
            visible = enabled,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            VariantOptions(variantData = variantData, onSelect = onSelect)
        }
    }
}
