package network

/** The body of subscription/start under the name its callers use: the same shape as [PaymentStartBody]. */
typealias SubscriptionStartBody = PaymentStartBody
