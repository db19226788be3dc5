/** Compose join: photo.ui.VerticalArrangement = androidx.compose.foundation.layout.Arrangement.Vertical. */
package photo.ui

typealias VerticalArrangement = androidx.compose.foundation.layout.Arrangement.Vertical
