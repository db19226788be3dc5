package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * A rounded row in the accent's tint that lays out [content] (a composable lambda over the row's
 * scope, as ChallengeLambda passes it); the content brings its own click handling.
 */
@Composable
fun RoundedButton(modifier: Modifier, content: ComposableLambda) {
    Row(
        modifier.background(AppColors.accent.copy(alpha = 0.18f), RoundedCornerShape(18.dp)).padding(14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content.invoke(this as RowScope, currentComposer, 0)
    }
}
