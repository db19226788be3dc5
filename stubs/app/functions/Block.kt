// Compose join: app.functions.Block = a graphicsLayer block (GraphicsLayerScope.() -> Unit) as the merged file (AppUtilsKt) types it.
package app.functions

typealias Block = androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit
