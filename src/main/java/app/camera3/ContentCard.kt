package app.camera3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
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

    /** A font size in sp, packed as the decompiled code passes it to Text. */
    @JvmStatic
    fun sp(value: Int): Long = CameraUtilsKt.sp(value)

    /**
     * The app's button as the decompiled card bodies call it (ac.MediaUtils.ActionButton's form, which stays in
     * src/pending/java; this draws the same button): 50 dp high, 16 dp corners, accent when
     * [highlighted], else white at 10 %. [defaults] bits: 4 [modifier], 8 [highlighted], 16 [enabled] left at
     * their defaults (none, false, true).
     */
    @JvmStatic
    fun ActionButton(changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, text: String, modifier: Modifier?,
                     onClick: () -> Unit, highlighted: Boolean, enabled: Boolean) {
        val button: @Composable () -> Unit = {
            AppActionButton(
                text, if (defaults and 4 != 0 || modifier == null) Modifier else modifier, onClick,
                if (defaults and 8 != 0) false else highlighted, if (defaults and 16 != 0) true else enabled,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (button as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(b3.m0_2.real(composer), changed and 1)
        b3.m0_2.sync(composer)
    }
}

@Composable
private fun AppActionButton(text: String, modifier: Modifier, onClick: () -> Unit, highlighted: Boolean, enabled: Boolean) {
    Button(
        onClick = onClick,
        modifier = r3.p_2.real(modifier).height(50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (highlighted) Color(AppTheme.accentColor.toULong()) else Color.White.copy(alpha = 0.1f),
            contentColor = Color.White,
        ),
    ) { Text(text) }
}

/** A text that acts as a button; a destructive one is drawn in the error colour. */
@Composable
fun ClickableText(text: String, onClick: () -> Any?, enabled: Boolean = true, isDestructive: Boolean = false) {
    Text(
        text,
        color = if (isDestructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        modifier = Modifier.clickable(enabled = enabled, role = Role.Button, onClick = { onClick() }).padding(vertical = 8.dp),
    )
}

/** The card a step setting is drawn on (CameraUtilsKt.optionCard): rounded, dark, its content in a column. */
@Composable
fun OptionCard(modifier: Modifier, content: @Composable () -> Unit) {
    Card(
        modifier,
        shape = RoundedCornerShape(18.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = Color(0xFF171719), contentColor = Color.White),
    ) {
        androidx.compose.foundation.layout.Column(
            Modifier.padding(14.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        ) { content() }
    }
}
