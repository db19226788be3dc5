package network

import kotlinx.serialization.Serializable

/** Доступность пробного периода */
@Serializable
data class TrialEligibilityResult(
    val eligible: Boolean,
    val reason: String? = null,
)
