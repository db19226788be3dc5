/*
 * Serializable result of a device-attestation challenge: only required must be present, and each
 * other field defaults to null when absent.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class DeviceAttestationChallengeResult(
    val required: Boolean,
    val challengeId: String? = null,
    val challenge: String? = null,
    val verificationMode: String? = null,
    val expiresIn: Int? = null
)
