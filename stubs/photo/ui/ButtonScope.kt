/** Compose join: photo.ui.ButtonScope = RowScope, the receiver of a Button's content (app/autostart/ComposeLambda.kt kind 0). */
package photo.ui

typealias ButtonScope = androidx.compose.foundation.layout.RowScope
