package pickers

/** The picker's confirm (TimeCardContent kind 0, kind 16 here): the picked hour and minute go to [onConfirm]. */
class TimeConfirmAction(private val onConfirm: Function2<*, *, *>, private val kind: Int, private val state: y2.h5_2) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onConfirm as (Int, Int) -> Any?).invoke(state.hour, state.minute)
    }
}
