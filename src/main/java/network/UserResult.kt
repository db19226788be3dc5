/*
 * Serializable user record with id, email, status and consent flags; only
 * productAnalyticsConsentVersion may be absent, defaulting to null.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class UserResult(
    val id: String,
    val email: String,
    val status: String,
    val marketingEmailConsent: Boolean,
    val marketingPushConsent: Boolean,
    val productAnalyticsConsent: Boolean,
    val productAnalyticsConsentVersion: String? = null,
    val telegramConsent: Boolean,
)
