/*
 * Holds service shutdown state; every property has a default, so any may be absent.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class ServiceLifecycleDto(
    val shutdownMode: Boolean = false,
    val declaredShutdownAt: String? = null,
    val shutdownAt: String? = null,
    val message: String? = null
)
