/** Compose foundation names under their obfuscated names: z2.m_2 = MutableInteractionSource. */
package z2

typealias m_2 = androidx.compose.foundation.interaction.MutableInteractionSource
