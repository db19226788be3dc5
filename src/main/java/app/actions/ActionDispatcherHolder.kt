package app.actions

/**
 * The first commit's ActionDispatcher (app/dispatch2, pending: its other kinds are library internals) under the name
 * DeckSummaryContent builds it by, with the one kind it asks for: 19, a drag's start (the [firstArg] state set to true,
 * then [secondArg] called with true).
 */
class ActionDispatcherHolder(val secondArg: Any?, val opcode: Int, val firstArg: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (firstArg as androidx.compose.runtime.MutableState<Any?>).value = true
        (secondArg as (Any?) -> Any?).invoke(true)
        return Unit
    }
}
