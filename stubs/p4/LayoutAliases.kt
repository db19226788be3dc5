/** Compose layout names under their obfuscated names: p4.u_2 = LayoutCoordinates. */
package p4

typealias u_2 = androidx.compose.ui.layout.LayoutCoordinates

/** An R8-merged library type that app.crash.MultiLambda kind 10 only casts to: a marker type. */
interface a1_2
