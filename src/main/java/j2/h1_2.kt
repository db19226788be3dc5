package j2

import androidx.compose.runtime.MutableState

/**
 * The state-setting lambda of the first commit's j2.h1_2, written from its caller VolumeSettingsContent: kind 13
 * puts the switch's new value into [state] (the "Повторять до отключения" switch). Its other kinds have no caller.
 */
class h1_2(val kind: Int, val state: MutableState<Any?>) : zd.c_2 {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}
