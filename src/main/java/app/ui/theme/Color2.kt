package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The muted colour of hints and secondary texts. */
val Color2 = Color(0xFF9AA0AA)
