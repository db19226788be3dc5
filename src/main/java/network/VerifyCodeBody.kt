/*
 * Serializable verification request: email, code, installation id and three consent flags are
 * required. The ids default to null, analytics consent to false and its version to a fixed string.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class VerifyCodeBody(
    val email: String,
    val code: String,
    val installationId: String,
    val androidId: String? = null,
    val signingCertificateSha256: String? = null,
    val termsAccepted: Boolean,
    val privacyAcknowledged: Boolean,
    val marketingEmailConsent: Boolean,
    val productAnalyticsConsent: Boolean = false,
    val productAnalyticsConsentVersion: String = "2026-07-27"
)
