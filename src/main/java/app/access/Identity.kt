/*
 * Carries the three values that identify this installation and its app.
 */
package app.access

internal data class Identity(
    val installationId: String,
    val androidId: String,
    val signingCertificateSha256: String,
)
