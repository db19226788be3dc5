/*
 * Defines the JSON body of one analytics event and maps its snake_case keys. Device ID defaults to
 * null and properties to an empty map.
 */
package network

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEventBody(
    @SerialName("event_id") val eventId: String,
    @SerialName("event_name") val eventName: String,
    @SerialName("device_id") val deviceId: String? = null,
    val properties: Map<String, String?> = emptyMap(),
    @SerialName("occurred_at") val occurredAt: String,
)
