/** Compose foundation's RoundedCornerShape under its obfuscated name i2.d_2 (the shape of the code box's cells). */
package i2

typealias d_2 = androidx.compose.foundation.shape.RoundedCornerShape
