/*
 * Checks a player's answer in one of three ways, chosen by the public constructor that built it.
 * For a meme clip it matches the typed text against the clip's accepted answers and updates
 * feedback, control and stage states. For a price change it launches confirmNewPrice in a
 * coroutine. For card ordering it checks the tapped card against the required sequence and
 * rewrites the shared selection list. Results reach the UI only through the states and list the
 * caller passes in.
 */
package app.capture

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ah.Accepted
import ah.Rejected
import ah.TextMatcher
import app.cards.Truncated
import app.vision.defaultPhrases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.camera.coroutine.h2_2
import app.camera.coroutine.k1_2
import w3.l_2
import w3.o_2

/**
 * Each slot holds a different object in each variant, so invoke casts the slots back by variant;
 * with this constructor private, only the public constructors below can pair a variant with its
 * arguments.
 */
class AnswerCheckAction private constructor(
    private val variant: Int,
    private val TextField: Any?,
    private val PlayerView: Any?,
    private val VideoPlayer: Any?,
    private val onAnswerVerified: Any?,
    private val userAnswer: MutableState<Any?>,
    private val showFeedback: MutableState<Any?>,
    private val answerActionProcessing: Any?,
    private val Button: Any?,
) : () -> Unit {

    /**
     * Variant 0: controlsVisible lands in answerActionProcessing and stage lands in Button, which
     * is where invoke reads them back.
     */
    constructor(
        clip: MemeClip,
        manager: l_2,
        keyboard: h2_2?,
        onAnswerVerified: () -> Unit,
        userAnswer: MutableState<Any?>,
        showFeedback: MutableState<Any?>,
        controlsVisible: MutableState<Any?>,
        stage: MutableState<Any?>,
    ) : this(0, clip, manager, keyboard, onAnswerVerified, userAnswer, showFeedback, controlsVisible, stage)

    /**
     * Variant 2: cards is the required order, repository holds the cards picked so far, and
     * userAnswer is a lock that stays non-null while a rejection is shown.
     */
    constructor(
        answer: String,
        cards: List<String>,
        repository: SnapshotStateList<String>,
        onComplete: () -> Unit,
        onMismatch: () -> Unit,
        scope: CoroutineScope,
        userAnswer: MutableState<Any?>,
        showFeedback: MutableState<Any?>,
    ) : this(2, answer, cards, repository, onComplete, userAnswer, showFeedback, onMismatch, scope)

    /**
     * Variant 1 (a changed subscription price): confirmNewPrice calls the checker with answer (the
     * tariff id) and the consents userAnswer, showFeedback; controlsVisible, stage and extraState are
     * its busy flag, status and error.
     */
    constructor(
        answer: String?,
        scope: CoroutineScope,
        checker: zd.g_2,
        userAnswer: MutableState<Any?>,
        showFeedback: MutableState<Any?>,
        controlsVisible: MutableState<Any?>,
        stage: MutableState<Any?>,
        extraState: MutableState<Any?>,
    ) : this(1, answer, scope, checker, extraState, userAnswer, showFeedback, controlsVisible, stage)

    override fun invoke() {
        when (variant) {
            0 -> {
                val clip = TextField as MemeClip
                val manager = PlayerView as l_2
                val keyboard = VideoPlayer as h2_2?
                val answerAction = onAnswerVerified as () -> Unit
                val button = Button as MutableState<Any?>
                val controlsVisible = answerActionProcessing as MutableState<Any?>
                val border = userAnswer
                val actual = border.value as String
                // A blank entry or a clip with no accepted answers never matches; otherwise one
                // accepted answer that TextMatcher treats as equal after normalising is enough.
                val outcome = if (
                    actual.isNotBlank() &&
                    clip.acceptedAnswers.isNotEmpty() &&
                    clip.acceptedAnswers.any { TextMatcher.matchesNormalized(it, actual) }
                ) {
                    CameraStateObserver.PLAY_ANSWER
                } else {
                    CameraStateObserver.STAY_ON_PROMPT
                }
                // Branches follow the declaration order of CameraStateObserver.
                when (outcome.ordinal) {
                    // Clears the entry, shows feedback and hides the controls before calling
                    // onAnswerVerified.
                    0 -> {
                        border.value = ""
                        showFeedback.value = true
                        controlsVisible.value = false
                        answerAction.invoke()
                    }

                    1 -> {
                        controlsVisible.value = true
                    }

                    // Drops focus, hides the keyboard if one was given, resets feedback and
                    // controls, then moves the stage to CaptureStage.ANSWER.
                    2 -> {
                        (manager as o_2).clearFocus(true)
                        if (keyboard != null) {
                            (keyboard as k1_2).hide()
                        }
                        showFeedback.value = false
                        controlsVisible.value = false
                        button.value = CaptureStage.ANSWER
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // A null tariff id does nothing; no coroutine is started.
                val answer = TextField as String?
                if (answer != null) {
                    (PlayerView as CoroutineScope).launch {
                        app.util2.confirmNewPrice(
                            VideoPlayer as zd.g_2,
                            answer,
                            userAnswer,
                            showFeedback,
                            answerActionProcessing as MutableState<Any?>,
                            Button as MutableState<Any?>,
                            onAnswerVerified as MutableState<Any?>,
                        )
                    }
                }
            }

            else -> {
                val answer = TextField as String
                val cards = PlayerView as List<String>
                val repository = VideoPlayer as SnapshotStateList<String>
                val NFC = onAnswerVerified as () -> Unit
                val hostState = answerActionProcessing as () -> Unit
                val clips = Button as CoroutineScope
                val scope = defaultPhrases
                if (userAnswer.value == null) {
                    val selected = repository.toList()
                    // Throws IllegalArgumentException when there are no cards to order.
                    require(cards.isNotEmpty())
                    // A full selection that lacks the tapped card is reported as complete again,
                    // unchanged.
                    val outcome: Any = if (selected.size >= cards.size && !selected.contains(answer)) {
                        Accepted(selected.toList(), true)
                    } else {
                        // Tapping a card that is already chosen cuts the selection back to just
                        // before it: with [A, B, C] chosen, tapping B leaves [A].
                        val index = selected.indexOf(answer)
                        if (index >= 0) {
                            Truncated(selected.take(index))
                        } else {
                            // Here selected is always shorter than cards, because a full selection
                            // takes one of the branches above, so this index stays in range.
                            val expected = cards[selected.size]
                            if (answer != expected) {
                                // With cards [A, B, C] and [A] chosen, tapping C is rejected with
                                // B as the expected card, and the selection is kept.
                                Rejected(selected.toList(), expected)
                            } else {
                                // With [A, B] chosen, tapping C gives [A, B, C], and complete is
                                // true because that matches the three cards.
                                val updated = selected + answer
                                Accepted(updated, updated.size == cards.size)
                            }
                        }
                    }
                    when (outcome) {
                        is Accepted -> {
                            // The list is refilled in place rather than replaced, so anything
                            // reading this SnapshotStateList sees the new order; onComplete runs
                            // only for a complete outcome.
                            repository.clear()
                            repository.addAll(outcome.selected)
                            showFeedback.value = null
                            if (outcome.complete) NFC.invoke()
                        }

                        is Truncated -> {
                            repository.clear()
                            repository.addAll(outcome.selected)
                            showFeedback.value = null
                        }

                        is Rejected -> {
                            // Storing the tapped card sets the lock checked at the top, so further
                            // taps are ignored while it is set.
                            userAnswer.value = answer
                            showFeedback.value =
                                "Сейчас нужна карточка «${outcome.expected}». Уже найденные карточки сохранены."
                            hostState.invoke()
                            // delay(4L) counts milliseconds; after it the lock clears and taps
                            // work again, while the message in showFeedback stays.
                            clips.launch {
                                delay(4L)
                                userAnswer.value = null
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
