package app.screens2

import kotlin.coroutines.Continuation
import network.UserResult

/** The consents a Profile toggle changes; the value is the kind ToggleHandler and saveSetting take. */
object ConsentType {
    const val EMAIL = 0
    const val PUSH = 1
    const val ANALYTICS = 2
}

/**
 * Changes the consents on the server (null leaves one as it is) and answers the new profile; called
 * by the Profile tab's toggles as a suspend function of three arguments.
 */
class ConsentController(
    private val update: suspend (Boolean?, Boolean?, Boolean?) -> Result<UserResult>,
) : zd.g_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        (update as (Boolean?, Boolean?, Boolean?, Continuation<Result<UserResult>>) -> Any?)
            .invoke(p1 as Boolean?, p2 as Boolean?, p3 as Boolean?, p4 as Continuation<Result<UserResult>>)
}
