/** media3 transformer Effects under its obfuscated name k9.h0_2. */
package k9

typealias h0_2 = androidx.media3.transformer.Effects
