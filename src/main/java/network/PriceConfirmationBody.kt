/*
 * Serializable request body confirming a tariff, with offer and recurring-consent acceptance
 * flags.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
internal data class PriceConfirmationBody(
    val tariffId: String,
    val offerAccepted: Boolean,
    val recurringConsentAccepted: Boolean,
)
