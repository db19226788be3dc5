/** Compose layout names under their obfuscated names: p4.u_2 = LayoutCoordinates. */
package p4

typealias u_2 = androidx.compose.ui.layout.LayoutCoordinates
