package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * freeTestsRemaining becomes 0 when free_tests_remaining is absent from the input.
 */
@Serializable
data class AccessAuthorizeResult(
    @SerialName("allowed") val allowed: Boolean,
    @SerialName("reason") val reason: String,
    @SerialName("free_tests_remaining") val freeTestsRemaining: Int = 0,
) {
    // Allowed result with no limit on remaining free tests.
    constructor(reason: String) : this(true, reason, Int.MAX_VALUE)
}
