/*
 * Coroutine bodies chosen by kind: one scrolls a requester's element into view after a short
 * pause, and the other waits frame after frame until its scope is cancelled.
 */
package app.ui.screens

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.withFrameNanos
import app.crash.MultiLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Тела эффектов: прокрутка к элементу после короткой задержки или покадровый цикл, пока область активна.
 */
class PendingActionSuspend(
    private val kind: Int,
    private val requester: BringIntoViewRequester?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> {
                delay(180)
                // Kind 0 needs a non-null requester, or !! throws. A null rectangle asks for the
                // element's whole bounds.
                requester!!.bringIntoView(null)
            }
            else -> {
                while (scope.isActive) {
                    withFrameNanos(MultiLambda(11))
                }
            }
        }
    }
}
