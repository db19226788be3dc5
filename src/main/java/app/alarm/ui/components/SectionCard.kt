package app.alarm.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.alarm.ui.paddedCardContent

/** A card of the alarm screens: the content with the card's inner padding (paddedCardContent). */
@Composable
fun SectionCard(modifier: Modifier, content: @Composable () -> Unit) {
    Card(modifier = modifier, content = paddedCardContent(content))
}
