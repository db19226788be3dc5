/*
 * Serializable request body pairing a challenge id and signature with an optional certificate
 * chain.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class DeviceAttestationVerifyBody(
  val challengeId: String,
  val certificateChain: kotlin.collections.List<String>? = null,
  val signature: String
)
