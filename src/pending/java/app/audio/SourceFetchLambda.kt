package app.audio

import network.BillingApi
import app.runtime.SessionCoordinator

// Dispatches to one of three BillingApi calls, selected by [isSet].
internal suspend fun sourceFetchLambda(
    owner: SessionCoordinator, name: String, v: String, isSet: Int, bytes: String,
) {
    // 0 selects converted and 1 delivered; any other value, negatives included, selects opened.
    when (isSet) {
        0 -> (owner.api as BillingApi).markMailingConverted(bytes, name, v)
        1 -> (owner.api as BillingApi).markMailingDelivered(bytes, name, v)
        else -> (owner.api as BillingApi).markMailingOpened(bytes, name, v)
    }
}
