/*
 * Supplies two composable lambdas. One is an empty-list message placed as a lazy item below an 80
 * dp gap. The other is a confirmation button label whose text depends on whether a setting is
 * already on.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm.theme.AccentColor
import app.alarm.theme.MutedTextColor

internal fun emptyStateContent(
    isEmpty: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(80.dp))
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("У тебя пока нет будильников", fontSize = 22.sp)
        Spacer(Modifier.height(12.dp))
        // The heading always shows; only the hint to tap "+" depends on isEmpty. When isEmpty is
        // false, the item is just the heading and a trailing 12 dp gap.
        if (isEmpty) {
            Text("Нажми “+”, чтобы создать первый Milevik", color = MutedTextColor)
        }
    }
}

// Label of the confirmation text button; the wording depends on whether the setting is already on.
internal fun confirmButtonLabel(
    alreadyEnabled: Boolean,
): @Composable RowScope.() -> Unit = {
    Text(
        if (alreadyEnabled) "Точно включено" else "Да, проверил",
        color = AccentColor,
    )
}
