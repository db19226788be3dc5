/*
 * Runs one job picked by kind, and subject, flag and owner serve as that job's inputs. Kind 0
 * records the app open and the sign-in state. Kind 1 reports the result of a mailing action. Kind
 * 2 waits on deferred tasks and may then make an unlock call. Any other kind delegates and returns
 * the awaited result. Each branch casts its inputs, so they must match the kind.
 */
package app.navigation

import android.util.Log
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import network.MailingActionDto as MailingAction

class StartupCoroutine(
    private val subject: Any?,
    private val flag: Boolean,
    private val owner: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Only kinds 0 and 1 have their own constructors; every other kind fills all four fields
     * through the primary one.
     */
    constructor(viewModel: MainViewModel) : this(null, false, viewModel, 0)

    constructor(action: MailingAction, viewModel: MainViewModel, clicked: Boolean) :
        this(action, clicked, viewModel, 1)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val viewModel = owner as MainViewModel
                val firstOpen = viewModel.application.analyticsRepository.isFirstOpen()
                viewModel.application.analyticsRepository.track(if (firstOpen) "app_first_open" else "app_opened")
                val accounts = viewModel.application.authRepository
                // The user counts as signed in when either the in-memory access token or a stored
                // token exists.
                val signedIn = accounts.accessToken != null || accounts.tokenStore.storedToken() != null
                viewModel.isAuthorized.value = signedIn
                viewModel.recordAppOpen(Instant.now())
                viewModel.refreshAccessState()
                // Both checks start as child coroutines of the given scope, so this returns
                // without waiting for them; the second check runs only when the user is signed in.
                scope.launch(block = UpdateCheckLambda(1, viewModel))
                if (signedIn) {
                    scope.launch(block = UpdateCheckLambda(2, viewModel))
                }
                return Unit
            }
            1 -> {
                val requested = (subject as MailingAction).type
                // Unknown action types are reported as "dismiss".
                val actionType = requested.takeIf {
                    it in setOf("dismiss", "home", "subscription", "url", "email")
                } ?: "dismiss"
                val analytics = (owner as MainViewModel).application.analyticsRepository
                // A click reports the action type alone. A failure adds a reason: for example,
                // type "email" gives "no_email_app" and "url" gives "invalid_action".
                val eventName = if (flag) "mailing_action_clicked" else "mailing_action_failed"
                val params = if (flag) {
                    mapOf("action_type" to actionType)
                } else {
                    mapOf(
                        "action_type" to actionType,
                        "reason_code" to if (actionType == "email") "no_email_app" else "invalid_action"
                    )
                }
                analytics.track(eventName, params)
                return Unit
            }
            2 -> {
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "CapturePipeline#List<PipelineTask>.invoke: Waiting for POST_CAPTURE signal")
                }
                // Suspends until every deferred in subject completes; awaitAll throws if one of
                // them fails, so the unlock below is then skipped.
                @Suppress("UNCHECKED_CAST")
                (subject as List<Deferred<*>>).awaitAll()
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "CapturePipeline#List<PipelineTask>.invoke: Waiting for POST_CAPTURE signal done")
                }
                // With flag false, the job ends after the wait and makes no unlock call.
                if (!flag) return Unit
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "CapturePipeline#defaultNoFlashCapture: Unlocking 3A")
                }
                w.j0_2.e(owner as w.j0_2, w.k0_2.b)
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "CapturePipeline#defaultNoFlashCapture: Unlocking 3A done")
                }
                return Unit
            }
            else -> {
                // Delegates to the object that w.t0_2.l returns for subject, passing owner and
                // flag, and returns the awaited value.
                @Suppress("UNCHECKED_CAST")
                return w.t0_2.l(subject as w.t0_2).b(owner as Collection<Any?>, flag).await()
            }
        }
    }
}
