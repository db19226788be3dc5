/*
 * Runs one consent save as a coroutine body: invoke hands its continuation to body, which calls
 * saveSetting with kind, enabled and the four screen states cast to their types. saveSetting
 * reaches the server through suspendInvoke, which passes three nullable flags and the continuation
 * to repository's four-argument invoke.
 */
package app.screens2

import app.alarm.store.j1_2
import kotlin.coroutines.Continuation
import network.UserResult

/**
 * The coroutine body ToggleHandler launches: saves one consent (kind 0 e-mail, 1 push, 2 analytics)
 * through saveSetting with the screen's states.
 */
class SaveSettingSuspendLambda(
    private val repository: zd.g_2,
    private val enabled: Boolean,
    private val resultState: j1_2<*>,
    private val errorState: j1_2<*>,
    private val sendingState: j1_2<*>,
    private val progressState: j1_2<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : zd.e_2 {
    /**
     * invoke casts this to a function of one continuation, so it must stay a suspend lambda with
     * no parameters.
     */
    @Suppress("UNCHECKED_CAST")
    private val body: suspend () -> Unit = {
        saveSetting(
            kind,
            { email, push, analytics -> suspendInvoke(email, push, analytics) },
            enabled,
            resultState as j1_2<UserResult?>,
            errorState as j1_2<String?>,
            sendingState as j1_2<Boolean>,
            progressState as j1_2<Boolean>,
        )
    }

    /**
     * Whatever repository.invoke returns is used directly: the suspension marker suspends here,
     * any other value is the result at once.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun suspendInvoke(email: Boolean?, push: Boolean?, analytics: Boolean?): Result<UserResult> =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            repository.invoke(email, push, analytics, cont)
        } as Result<UserResult>

    /**
     * The scope argument is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (body as (Continuation<Unit>) -> Any?).invoke(continuation as Continuation<Unit>)
}
