/*
 * Serializable token pair for a user with an expiry; both trailing flags default to false when
 * absent.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class TokenPairDto(
    val userId: String,
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
    val isNewUser: Boolean = false,
    val acquisitionSourceRequired: Boolean = false,
)
