package app.camera3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** A card around a block of a settings screen. */
object ContentCard {
    @Composable
    operator fun invoke(modifier: Modifier, content: @Composable () -> Unit) {
        Card(modifier) { Box(Modifier.padding(16.dp)) { content() } }
    }
}

/** A text that acts as a button; a destructive one is drawn in the error colour. */
@Composable
fun ClickableText(text: String, onClick: () -> Unit, enabled: Boolean = true, isDestructive: Boolean = false) {
    Text(
        text,
        color = if (isDestructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        modifier = Modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick).padding(vertical = 8.dp),
    )
}
