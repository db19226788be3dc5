package app.state

import androidx.compose.runtime.MutableState
import app.ui.StateSetter

/** The first commit's state setter by kind (app.ui.StateSetter) under the name ScenarioSelectionSlots calls, over a plain state. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun StateUpdate(kind: Int, state: MutableState<*>): functions.Function1 = StateSetter(kind, b3.j1_2.of(state as MutableState<Any?>))
