// Compose ui's ScaleFactor(scaleX, scaleY) under the name the merged file (AppUtilsKt) calls it.
package app.ui.geometry

import androidx.compose.ui.layout.ScaleFactor

fun Scale(scaleX: Float, scaleY: Float): ScaleFactor = ScaleFactor(scaleX, scaleY)
