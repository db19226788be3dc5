/*
 * A serializable request body using the same five serial names as PaymentStartBodySerializer, with
 * auto_renew defaulting to true when not supplied.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodCreateBody(
    @SerialName("device_id") val deviceId: String,
    @SerialName("tariff_id") val tariffId: String,
    @SerialName("offer_accepted") val offerAccepted: Boolean,
    @SerialName("recurring_consent_accepted") val recurringConsentAccepted: Boolean,
    @SerialName("auto_renew") val autoRenew: Boolean = true,
)
