package actions

/** A click that sets a flag state, written from its caller: kind 29, the time card's "Выбрать время на часах", opens the picker. */
class StateAction(private val kind: Int, private val state: b3.j1_2<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as androidx.compose.runtime.MutableState<Boolean>).value = true
    }
}
