package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** The alarm screens' card (app.alarm.ui.components.SectionCard) as the editor's pieces (AppUtilsKt) call it: dimmed while not [enabled]. */
@Composable
fun SectionCard(modifier: Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    app.alarm.ui.components.SectionCard(if (enabled) modifier else modifier.alpha(0.6f), content)
}
