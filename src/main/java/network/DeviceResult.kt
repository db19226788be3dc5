/*
 * A serializable device record with id, risk_score, and founder_test_access, which defaults to
 * false.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceResult(
    val id: String,
    @SerialName("risk_score") val riskScore: Int,
    @SerialName("founder_test_access") val founderTestAccess: Boolean = false,
)
