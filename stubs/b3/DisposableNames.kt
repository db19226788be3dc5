/** Compose runtime's DisposableEffectScope under its obfuscated name b3.f0_2. */
package b3

typealias f0_2 = androidx.compose.runtime.DisposableEffectScope
