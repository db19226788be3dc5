/*
 * Request body carrying one required refresh token string.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class RefreshBody(val refreshToken: String)
