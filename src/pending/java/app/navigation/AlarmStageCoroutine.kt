/*
 * Runs one of three suspend jobs, chosen by an integer tag that each constructor sets. The generic
 * fields owner, subject, value, first and second take a different meaning for each tag. Tag 0
 * refreshes viewModel.availableUpdate, first from a stored ready update and then from a throttled
 * remote release check. Tag 1 reports a completed alarm stage to analytics. Tag 2 runs a call on a
 * z1.g_2 node, setting u0 around it and always resetting it afterward.
 */
package app.navigation

import androidx.compose.runtime.MutableIntState
import app.domain.AlarmStage
import app.domain.isAllowedDownloadUrl
import network.ReleaseInfoDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import ru.milevik.app.MilevikApplication

// One class serves three coroutines; type selects the update check (0),
// the stage analytics event (1) or the animation run (2).
class AlarmStageCoroutine private constructor(
    private val type: Int,
    private val owner: Any?,
    private val subject: Any?,
    private val value: Long,
    private val first: Any?,
    private val second: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only subject is filled in. The other fields stay null or 0.
     */
    constructor(viewModel: AlarmViewModel) : this(0, null, viewModel, 0L, null, null)

    constructor(
        application: MilevikApplication,
        stage: AlarmStage,
        durationSeconds: Long,
        attemptCounter: MutableIntState,
        startCounter: MutableIntState
    ) : this(1, application, stage, durationSeconds, attemptCounter, startCounter)

    constructor(
        node: z1.g_2,
        logic: z1.y2_2,
        animationState: z1.c_2,
        value: Long
    ) : this(2, node, logic, value, animationState, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> {
                val viewModel = subject as AlarmViewModel
                val application = viewModel.application
                val updateInfo = application.updatePreferences().readyUpdate()
                // A cached update is published only when its code exceeds 86, the same bound the
                // remote versionCode must pass below.
                if (updateInfo != null && updateInfo.code > 86) {
                    viewModel.availableUpdate.value = ReleaseInfoDto(
                        updateInfo.code,
                        updateInfo.version,
                        updateInfo.sizeBytes,
                        updateInfo.releaseNotes,
                        updateInfo.url,
                        updateInfo.fileName,
                        updateInfo.checksum
                    )
                }

                val now = System.currentTimeMillis()
                // The interval passed in is 15 × 60 × 1000 = 900000 ms.
                val canCheck = application.updatePreferences().shouldCheck(now, 15L * 60L * 1000L)
                if (!canCheck) return

                // On a failed fetch it returns quietly: the cached result stays published and no
                // check time is saved, so the next run tries again.
                val result = runCatching { application.updateApi().latestRelease() }
                if (result.isFailure) return
                val remote = result.getOrThrow()
                // The check time is saved only after a successful fetch.
                application.updatePreferences().saveLastCheckTime(now)
                // The size must fall within 1..314572800 bytes (300 MiB). A size of 0, or anything
                // larger, clears the offer instead.
                if (remote.versionCode > 86 &&
                    remote.sizeBytes in 1..(300L * 1024L * 1024L) &&
                    isAllowedDownloadUrl(remote.downloadUrl)
                ) {
                    viewModel.availableUpdate.value = remote
                } else {
                    // A remote release that fails these checks overwrites any cached update with
                    // null.
                    viewModel.availableUpdate.value = null
                }
            }
            1 -> {
                val tracker = (owner as MilevikApplication).analytics()
                val mode = (subject as AlarmStage).mode
                val duration = value.toString()
                // Attempts are attemptCounter − startCounter + 1, with a floor of 1. For example,
                // 5 and 3 report "3", and 2 and 4 report "1".
                val attempts = maxOf(
                    (first as MutableIntState).intValue - (second as MutableIntState).intValue + 1,
                    1
                ).toString()
                tracker.trackEvent(
                    "alarm_stage_completed",
                    mapOf(
                        "stage_type" to mode.name.lowercase(),
                        "duration_seconds" to duration,
                        "attempts" to attempts
                    )
                )
            }
            else -> {
                val node = owner as z1.g_2
                val requests = node.r0
                // The running coroutine's job is captured so it can be passed into the call below.
                val job = scope.coroutineContext.job
                var cancellationException: CancellationException? = null
                // The finally block restores state whether the call completes, throws or is
                // cancelled. A cancellation is recorded and then rethrown, so it still propagates
                // and requests.a receives it. On normal completion requests.a receives null.
                try {
                    node.u0 = true
                    node.o0.f(
                        x1.e1_2.Default,
                        u2.t0_2(subject as z1.y2_2, node, first as z1.c_2, value, job, null)
                    )
                    // Reached only when the call above returns without throwing.
                    requests.b()
                } catch (e: CancellationException) {
                    cancellationException = e
                    throw e
                } finally {
                    node.u0 = false
                    requests.a(cancellationException)
                    node.s0 = false
                }
            }
        }
    }
}
