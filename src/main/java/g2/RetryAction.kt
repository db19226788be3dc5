package g2

import androidx.compose.runtime.MutableIntState

/**
 * The guess card's "Продолжить" after its answer was shown (AnswerListContent, which is its only caller): the next
 * of [questions] comes, and after the last one the step is solved ([onSolved]), as a right answer moves on in
 * ViewModelAction kind 2. The class is in no first-commit file.
 */
class RetryAction(
    private val questions: List<*>,
    private val onSolved: () -> Unit,
    private val currentIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (currentIndex.intValue >= questions.lastIndex) onSolved() else currentIndex.intValue += 1
    }
}
