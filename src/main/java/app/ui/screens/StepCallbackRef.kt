/*
 * Keeps the state captured for a screen callback and runs one of two actions when invoked. The
 * first public constructor takes the kind as a parameter, and kinds 0 and 1 pass every other
 * stored value to saveEditor. The second constructor fixes kind 2, which advances a news capture
 * by one sentence. It appends a timestamp and raises the shown count, or marks the run finished
 * and launches finishSentences once all sentences are shown. Fields are stored untyped and cast
 * back per kind, so their runtime types must match that branch.
 */
package app.ui.screens

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ah.AlarmStep
import app.news.CaptureState
import app.news.NewsEpisode
import app.util.CollectionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class StepCallbackRef private constructor(
    private val kind: Int,
    private val step: Any?,
    private val efficiency: SnapshotStateList<*>,
    private val context: Any?,
    private val state: Any?,
    private val config: Any?,
    private val scope: Any?,
    private val job: Any?,

    private val canceled: AtomicBoolean,
    private val elapsed: Any?,
    private val isSpeaking: MutableState<*>,
    private val shownSequences: MutableState<*>,
    private val sentences: Any?,
) : kotlin.jvm.internal.FunctionReferenceImpl(0, ac.MediaUtilsNews::class.java, "advanceSentence", "advanceSentence()V", 0), zd.a_2, fe.f_2 {

    constructor(
        step: AlarmStep,
        efficiency: SnapshotStateList<*>,
        context: SnapshotStateList<*>,
        state: SnapshotStateList<*>,
        config: SnapshotStateList<*>,
        scope: List<*>,
        job: Function1<*, *>,
        canceled: AtomicBoolean,
        elapsed: SnapshotStateList<*>,
        isSpeaking: MutableState<*>,
        shownSequences: MutableState<*>,
        sentences: Context,
        kind: Int,
    ) : this(kind, step, efficiency, context, state, config, scope, job, canceled, elapsed, isSpeaking, shownSequences, sentences)

    /**
     * Slots for kind 2: step holds the coroutine scope, context the start time, state the finished
     * flag, and config the last advance time. Scope and job hold the anchor time and offset, and
     * elapsed holds the shown count.
     */
    constructor(
        efficiency: SnapshotStateList<*>,
        step: CoroutineScope,
        isSpeaking: MutableState<*>,
        shownSequences: MutableState<*>,
        context: MutableLongState,
        state: MutableState<*>,
        config: MutableLongState,
        elapsed: MutableIntState,
        scope: MutableLongState,
        job: MutableLongState,
        canceled: AtomicBoolean,
        sentences: MutableState<*>,
    ) : this(2, step, efficiency, context, state, config, scope, job, canceled, elapsed, isSpeaking, shownSequences, sentences)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0, 1 -> saveEditor(
                step as AlarmStep,
                efficiency,
                context as SnapshotStateList<*>,
                state as SnapshotStateList<*>,
                config as SnapshotStateList<*>,
                scope as List<*>,
                job as Function1<*, *>,
                canceled,
                elapsed as SnapshotStateList<*>,
                isSpeaking,
                shownSequences,
                sentences as Context,
            )
            else -> {
                val scrollState = step as CoroutineScope
                val timestamps = efficiency as SnapshotStateList<Long>
                val startedAt = context as MutableLongState
                val finished = state as MutableState<Boolean>
                val lastAdvanceAt = config as MutableLongState
                val shownCount = elapsed as MutableIntState
                val anchorAt = scope as MutableLongState
                val anchorOffset = job as MutableLongState
                // Nothing happens unless an episode is loaded, recording is active, a start time
                // is set and the run has not yet finished.
                val episode = isSpeaking.value as NewsEpisode?
                if (episode != null &&
                    (shownSequences.value as CaptureState) == CaptureState.RECORDING &&
                    startedAt.longValue != 0L &&
                    !finished.value
                ) {
                    val now = SystemClock.elapsedRealtime()
                    // Advance at most once every 650 ms
                    if (now - lastAdvanceAt.longValue >= 650L) {
                        // The throttle time is stored before the count check, so the call that
                        // finishes the run also starts a new 650 ms window.
                        lastAdvanceAt.longValue = now
                        if (shownCount.intValue < CollectionUtils.sentenceCount(episode.sentences)) {
                            // The target keeps timestamps strictly increasing: with timestamps
                            // 1200 and 1900 the target is 1901, and on an empty list it is 0.
                            val target = (timestamps.maxOrNull() ?: -1L) + 1L
                            var currentStart = now - startedAt.longValue
                            if (currentStart < 0L) currentStart = 0L

                            // An anchor time of 0 means there is no anchor. Otherwise the time
                            // since the anchor counts for at most 1000 ms, so offset 2000 with
                            // 1500 ms elapsed gives 3000.
                            if (anchorAt.longValue > 0L) {
                                currentStart = max(
                                    currentStart,
                                    anchorOffset.longValue + (now - anchorAt.longValue).coerceIn(0L, 1000L),
                                )
                            }

                            // Takes the later of elapsed time and target, so elapsed 1800 against
                            // target 1901 records 1901.
                            val finalTime = if (currentStart >= target) currentStart else target
                            timestamps.add(finalTime)
                            shownCount.intValue = shownCount.intValue + 1
                        } else {
                            // Setting finished before the launch keeps later invocations out of
                            // this branch, so finishSentences is not launched again while the flag
                            // stays true.
                            finished.value = true
                            scrollState.launch { finishSentences(canceled, sentences as MutableState<*>) }
                        }
                    }
                }
            }
        }
    }
}
