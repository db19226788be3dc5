package app.billing

import androidx.compose.runtime.Composable
import app.camera3.ContentCard
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import app.ui.screens.QuestionEditorLambda
import app.ui3.ScreenContent
import modifier.ModifierRoot
import network.SubscriptionResult
import photo.ui.SizeModifiers

@Composable
fun renderPanel(
    questionIndex: Int,
    question: GuessCardConfig,
    onEdit: QuestionEditorLambda,
    onDelete: () -> Unit
) {
    ContentCard(
        modifier = SizeModifiers.fill(ModifierRoot.EMPTY, 1f),
        content = {
            ScreenContent(
                question = question,
                onEdit = onEdit,
                questionIndex = questionIndex,
                onDelete = onDelete
            )
        }
    )
}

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

@Composable
fun renderTitledPanel(title: String, question: TextPairConfig, onEdit: QuestionEditorLambda, onDelete: () -> Unit) {
    ContentCard(
        modifier = SizeModifiers.fill(ModifierRoot.EMPTY, 1f),
        content = {
            ScreenContent(
                question = question,
                onEdit = onEdit,
                title = title,
                onDelete = onDelete
            )
        }
    )
}

/**
 * Returns normally only when 0 <= index < size.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index !in 0..<size) {
        // A negative size is reported as an argument error only when the index is non-negative; a
        // negative index is reported first.
        if (index >= 0 && size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        throw IndexOutOfBoundsException(
            when {
                index < 0 -> "index ($index) must not be negative"
                else -> String.format("%s (%s) must be less than size (%s)", "index", index, size)
            }
        )
    }
}
