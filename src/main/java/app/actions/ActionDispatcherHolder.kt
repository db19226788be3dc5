package app.actions

/**
 * The first commit's ActionDispatcher (app/dispatch2, pending: its other kinds are library internals) under the name
 * DeckSummaryContent builds it by, with the kinds asked for: 18, a picked step type ([firstArg]) handed to [secondArg]
 * (ScenarioSelectionSlots, as BoundCallback); 19, a drag's start (the [firstArg] state set to true, then [secondArg]
 * called with true).
 */
class ActionDispatcherHolder(val secondArg: Any?, val opcode: Int, val firstArg: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if (opcode == 18) {
            (secondArg as (Any?) -> Any?).invoke(firstArg as ah.DeckType)
            return Unit
        }
        (firstArg as androidx.compose.runtime.MutableState<Any?>).value = true
        (secondArg as (Any?) -> Any?).invoke(true)
        return Unit
    }
}
