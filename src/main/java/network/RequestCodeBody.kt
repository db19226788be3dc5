/*
 * Serializable body for requesting a code, carrying the email, installation and device
 * identifiers, signing certificate hash, and consent flags. Analytics consent defaults to false
 * with a fixed version string.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class RequestCodeBody(
  val email: String,
  val installationId: String,
  val androidId: String? = null,
  val signingCertificateSha256: String? = null,
  val termsAccepted: Boolean,
  val privacyAcknowledged: Boolean,
  val marketingEmailConsent: Boolean,
  val productAnalyticsConsent: Boolean = false,
  val productAnalyticsConsentVersion: String = "2026-07-27"
)
