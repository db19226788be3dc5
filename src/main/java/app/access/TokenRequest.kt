/*
 * Starts a purchase for a product variant in one of two ways. When a payment method is still
 * needed, it asks the billing API to create one; otherwise it starts the subscription directly.
 * Both requests carry the same device id, email and three consent flags, and the caller gets the
 * API's payment action result unchanged.
 */
package app.access

import network.BillingApi
import network.DeviceResult
import network.PaymentActionResult
import network.PaymentMethodCreateBody
import network.SubscriptionStartBody

internal suspend fun launchPaymentRequest(
    signedToken: String,
    requiresPaymentMethod: Boolean,
    billingApi: BillingApi,
    productId: String,
    variant: String,
    identity: DeviceResult,
    email: String,
    emailMarketingConsent: Boolean,
    agreementAccepted: Boolean,
    customerConsentAccepted: Boolean,
): PaymentActionResult {
    return if (requiresPaymentMethod) {
        billingApi.createPaymentMethod(
            signedToken,
            productId,
            variant,
                PaymentMethodCreateBody(
                    identity.id,
                    email,
                    emailMarketingConsent,
                    agreementAccepted,
                    customerConsentAccepted,
                ),
        )
    } else {
        billingApi.startSubscription(
            signedToken,
            productId,
            variant,
                SubscriptionStartBody(
                    identity.id,
                    email,
                    emailMarketingConsent,
                    agreementAccepted,
                    customerConsentAccepted,
                ),
        )
    }
}
