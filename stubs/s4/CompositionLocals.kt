/** Compose ui's composition locals under their obfuscated holders: s4.k0_2.b = LocalContext, s4.j1_2.h = LocalDensity. */
package s4

object k0_2 {
    @JvmField val b = androidx.compose.ui.platform.LocalContext
}

object j1_2 {
    @JvmField val h = androidx.compose.ui.platform.LocalDensity
}
