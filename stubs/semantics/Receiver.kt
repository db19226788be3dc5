/** Compose's SemanticsPropertyReceiver under the name the decompiled code uses. */
package semantics

typealias Receiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
