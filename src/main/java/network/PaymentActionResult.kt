/*
 * Holds a payment action's id and status; confirmationUrl may be absent and then defaults to null.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class PaymentActionResult(
    val paymentId: String,
    val status: String,
    val confirmationUrl: String? = null
)
