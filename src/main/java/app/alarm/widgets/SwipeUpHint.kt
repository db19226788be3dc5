package app.alarm.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.alarm.theme.AccentColor

/** The hint under the ringing alarm's text: an arrow pointing up, the way to swipe. */
@Composable
fun SwipeUpHint() {
    Icon(Icons.Rounded.KeyboardArrowUp, contentDescription = null, tint = AccentColor)
}
