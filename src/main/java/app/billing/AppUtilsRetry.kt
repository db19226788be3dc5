@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import network.SubscriptionResult

// Calls block up to `attempts` times, waiting delayMillis between attempts, until the
// subscription status is one that counts as usable.
suspend fun retryUntilActive(
    block: suspend () -> Result<SubscriptionResult?>,
    attempts: Int,
    delayMillis: Long,
    delay: suspend (Long) -> Unit
): SubscriptionResult? {
    require(attempts > 0) { "attempts must be positive" }
    require(delayMillis >= 0) { "delayMillis must be non-negative" }

    repeat(attempts) { attempt ->
        val result = block().getOrNull()
        // past_due and grace also count as usable, not only trial and active.
        if (result != null && result.status in listOf("trial", "active", "past_due", "grace")) {
            return result
        }
        // No wait follows the last attempt, so 3 attempts at 500 ms wait at most 1000 ms in total.
        if (attempt < attempts - 1) {
            delay(delayMillis)
        }
    }
    return null
}
