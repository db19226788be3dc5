package network

import kotlinx.serialization.Serializable

/**
 * Only testCode may be missing from input; it then defaults to null.
 */
@Serializable
data class RequestCodeResult(
    val resendAfterSeconds: Int,
    val expiresInSeconds: Int,
    val maskedEmail: String,
    val testCode: String? = null,
)
