/*
 * Pairs a device's Android id with a SHA-256 signing certificate string.
 */
package app.audio

data class AuthDeviceProof(
    val androidId: String,
    val signingCertificateSha256: String,
)
