/*
 * Produces composable lambdas for parts of an alarm screen: button labels, a top bar and a padded
 * card body. Each lambda is typed with the scope of the container it goes into (Row, lazy item or
 * Column). The caller passes it as that container's content, and it runs whenever that container
 * composes.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm.common.BackIcon
import network.MailingBlockDto

/**
 * A block with null text gets an empty label instead of failing.
 */
internal fun mailingButtonLabel(
    block: MailingBlockDto,
): @Composable RowScope.() -> Unit = {
    Text(block.text ?: "", fontWeight = g5.k_2.f0)
}

internal fun alarmActionContent(
    blocks: List<MailingBlockDto>,
): @Composable RowScope.() -> Unit = {
    val alarmAction = blocks.any { it.type == "button" }
    Text(if (alarmAction) "Позже" else "Закрыть")
}

internal fun alarmTopBar(
    onBack: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack, content = BackIcon)
        // Weight 1 lets the title take all the width left after the back button.
        Text(
            "Будильник",
            Modifier.weight(1f),
            fontSize = 22.sp,
            fontWeight = g5.k_2.e0,
        )
    }
}

// Body of the card: the given content with inner padding.
internal fun paddedCardContent(
    content: @Composable () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Box(Modifier.padding(18.dp)) {
        content()
    }
}
