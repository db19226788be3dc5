/*
 * Suspends for the given milliseconds; it is passed to retryUntilActive as its delay function.
 */
package app.screens

import kotlinx.coroutines.delay

internal suspend fun retryDelay(delayMs: Long) {
    delay(delayMs)
}
