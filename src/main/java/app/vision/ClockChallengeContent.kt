/*
 * Shows an analog clock face set to the given hour and minute, a text field for typing the time in
 * the ЧЧ:ММ pattern, and a card. The card is wired to a ClockChallengeAction built from the hour,
 * the minute, both callbacks and both text holders.
 */
package app.vision

import ac.TimeSetting
import androidx.compose.runtime.MutableState
import app.camera3.LabeledTextField
import app.screens.ValidatedFieldUpdater
import java.time.LocalTime
import app.slider.k4_2
import app.ui.theme.secondaryTextColor

class ClockChallengeContent(
    val hour: Int,
    val minute: Int,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val timeState: MutableState<String>,
    val answerState: MutableState<String>
) : (c2.b0_2, b3.m0_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c2.b0_2, composer: b3.m0_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.S()
        } else {
            k4_2.b(
                "Посмотри на аналоговые часы",
                null, secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138
            )
            // LocalTime.of throws DateTimeException unless hour is 0 to 23 and minute is 0 to 59,
            // so callers must pass a valid time.
            val time = LocalTime.of(hour, minute)
            TimeSetting(time, c2.o1_2.c(r3.m_2.a, 0.62f), false, composer, 432, 0)

            val value = timeState.value
            composer.X(-1633490746)
            var updater = composer.M()
            val empty = b3.m_2.a
            // Only the empty marker is checked, so the field updater is built on the first pass
            // and then kept with the holders it was given.
            if (updater === empty) {
                updater = ValidatedFieldUpdater(timeState, answerState, 3)
                composer.h0(updater)
            }
            val onValueChange = updater as (String) -> Unit
            composer.p(false)
            LabeledTextField(value, onValueChange, "ЧЧ:ММ", null, false, 0, 0, composer, 432, 120)

            val answer = answerState.value
            composer.X(-1224400529)
            val invalid = composer.f(onConfirm) or composer.f(onCancel)
            var action = composer.M()
            // The check action is rebuilt when onConfirm or onCancel report a change, or when
            // nothing is stored yet.
            if (invalid || action === empty) {
                val clockAction = ClockChallengeAction(hour, minute, onConfirm, onCancel, timeState, answerState)
                composer.h0(clockAction)
                action = clockAction
            }
            val onCheck = action as () -> Unit
            composer.p(false)
            renderCard(answer, onCheck, composer, 6)
            renderOptionalText(answerState.value, composer, 0)
        }
    }
}
