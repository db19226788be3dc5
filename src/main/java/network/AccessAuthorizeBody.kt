/*
 * Serializable request body; deviceId and requestId go out as the device_id and request_id keys.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessAuthorizeBody(
    @SerialName("device_id") val deviceId: String,
    val action: String,
    @SerialName("request_id") val requestId: String,
)
