// Declaration: Compose foundation's InsetsValues (left, top, right, bottom in pixels) under the
// made-up name photo.ui.Insets, what photo.ui.PaddingHolder (foundation's ValueInsets) holds.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package photo.ui

typealias Insets = androidx.compose.foundation.layout.InsetsValues
