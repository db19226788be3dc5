/*
 * Serializable set of four nullable consent fields, each defaulting to null so any subset can be
 * supplied.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentPatchBody(
    val marketingEmailConsent: Boolean? = null,
    val marketingPushConsent: Boolean? = null,
    val productAnalyticsConsent: Boolean? = null,
    val productAnalyticsConsentVersion: String? = null,
)
