/*
 * A serializable subscription status record in which only status is required. Every other property
 * defaults to null or false, so missing keys decode to those values. Most keys are snake_case
 * serial names. The exception is cancelAtPeriodEnd, which has no SerialName and so keeps its
 * property name as its key. isActive is computed from status alone, not from the period or grace
 * dates.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isActive compares status exactly against four strings. For example, "active" gives true, while
 * "expired" or "Active" gives false.
 */
@Serializable
data class SubscriptionResult(
    val status: String,
    @SerialName("server_time") val serverTime: String? = null,
    @SerialName("tariff_id") val tariffId: String? = null,
    @SerialName("current_period_end") val currentPeriodEnd: String? = null,
    @SerialName("grace_until") val graceUntil: String? = null,
    @SerialName("next_charge_at") val nextChargeAt: String? = null,
    val cancelAtPeriodEnd: Boolean = false,
    @SerialName("auto_renew") val autoRenew: Boolean = false,
    @SerialName("cancelled_at") val cancelledAt: String? = null,
    @SerialName("payment_method_use_revoked_at")
    val paymentMethodUseRevokedAt: String? = null,
    @SerialName("has_saved_payment_method") val hasSavedPaymentMethod: Boolean = false,
    @SerialName("price_confirmation_required") val priceConfirmationRequired: Boolean = false,
    @SerialName("proposed_tariff_id") val proposedTariffId: String? = null,
    @SerialName("proposed_amount") val proposedAmount: Double? = null,
    @SerialName("proposed_effective_at") val proposedEffectiveAt: String? = null,
    @SerialName("payment_processing") val paymentProcessing: Boolean = false,
    @SerialName("pending_payment_id") val pendingPaymentId: String? = null,
    @SerialName("pending_payment_type") val pendingPaymentType: String? = null,
    @SerialName("pending_payment_amount") val pendingPaymentAmount: Double? = null,
    @SerialName("pending_payment_created_at") val pendingPaymentCreatedAt: String? = null,
    @SerialName("pending_payment_provider_state") val pendingPaymentProviderState: Int? = null,
    @SerialName("latest_successful_payment_at") val latestSuccessfulPaymentAt: String? = null,
) {
    /** trial, active, past_due and grace give access. */
    val isActive: Boolean
        get() = status in setOf("trial", "active", "past_due", "grace")
}
