/*
 * Request body for starting a payment; with no @SerialName, the keys are the property names, and
 * autoRenew defaults to true.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
public data class PaymentStartBody(
    public val deviceId: String,
    public val tariffId: String,
    public val offerAccepted: Boolean,
    public val recurringConsentAccepted: Boolean,
    public val autoRenew: Boolean = true,
)
