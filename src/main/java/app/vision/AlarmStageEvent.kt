/*
 * Sends one analytics event for an alarm stage: either the stage started or the stage was removed.
 * It is shaped as a suspend block with a receiver, so it can be launched directly as a coroutine
 * body.
 */
package app.vision

import ah.AlarmStep as AlarmStage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

class AlarmStageEvent(
    private val app: MilevikApplication,
    private val stage: AlarmStage,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The coroutine block form that ViewModelAction kind 1 launches: (application, stage, completion, kind). */
    constructor(app: MilevikApplication, stage: AlarmStage, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(app, stage, kind)

    /**
     * Wraps the suspend invoke as a lambda with a receiver. At runtime that lambda is callable
     * with the scope plus a continuation, which the override below relies on.
     */
    private val block: suspend CoroutineScope.() -> Unit = { invoke() }

    /**
     * Calling the cast block returns either the result or the suspension marker, as coroutine
     * machinery expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, continuation)

    suspend operator fun invoke() {
        app.analyticsRepository.apply {
            // Kind 0 uses the try-send variant. Every other kind value, not only 1, is reported as
            // stage_removed.
            if (kind == 0) {
                trySendEventWithDefaults(
                    "alarm_stage_started",
                    mapOf("stage_type" to stage.type.name.lowercase())
                )
            } else {//Убираем
                sendEventWithDefaults(
                    "stage_removed",
                    mapOf("stage_type" to stage.type.name.lowercase())
                )
            }
        }
    }
}
