package uistate

import app.alarm.store.j1_2

/** Shows or hides the retry offer of a screen whose last call failed or was retried. */
fun setSending(state: j1_2<Boolean>, value: Boolean) {
    state.value = value
}

/** Marks a save as running or done; while it runs the screen's controls are locked. */
fun setInProgress(state: j1_2<Boolean>, value: Boolean) {
    state.value = value
}
