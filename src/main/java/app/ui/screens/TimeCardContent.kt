/*
 * Composes one of two time-entry layouts chosen by caseId, with first, second and third read as
 * different types in each case. Case 0 builds a padded column with a header row (icon and title),
 * a picker driven by pickerState, and a full-width row with a dismiss button and a confirm button.
 * Confirm runs a TimeConfirmAction built from onConfirm and pickerState. Any other caseId builds a
 * column with a row of hour and minute inputs, bound through StateSetter cases 16 and 17, followed
 * by a button whose StateAction case 29 acts on pickerVisible. In both cases the stored callbacks
 * are read back from the composer and are rebuilt only under the conditions checked next to them.
 */
package app.ui.screens

import actions.StateAction
import fields.TimeFields
import app.ui.StateSetter
import pickers.TimeConfirmAction
import app.ui.theme.AppTheme
import widgets.Widgets

@Suppress("UNCHECKED_CAST")
class TimeCardContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseId: Int
) : Function3<Any, b3.m0_2, Int, Unit> {
    override fun invoke(scope: Any, composer: b3.m0_2, changed: Int) {
        when (caseId) {
            0 -> {
                // The whole body is skipped through S() only when changed masked with 0x11 equals
                // 16 and B() returns true.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    val cardPadding = 20f
                    val modifier = r3.m_2.a
                    // paddedModifier is used only by the outer column, so the inner rows and
                    // buttons start from the plain modifier.
                    val paddedModifier = c2.c_2.r(modifier, cardPadding)
                    val columnArrangement = c2.i_2.g(16f)
                    // These casts assume the caller passes a picker state, a no-argument callback
                    // and a two-argument function in that order; any other type throws
                    // ClassCastException here.
                    val pickerState = first as y2.h5_2
                    val onDismiss = second as () -> Unit
                    val onConfirm = third as Function2<*, *, *>
                    val columnPolicy = c2.y_2.a(columnArrangement, r3.b_2.l0, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = r3.a_2.c(composer, paddedModifier)
                    val nodeFactory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = r4.f_2.e
                    b3.t_2.F(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = r4.f_2.d
                    b3.t_2.F(composer, columnLocals, setLocals)
                    val setHash = r4.f_2.f
                    b3.t_2.F(composer, columnHash, setHash)
                    val setHashBlock = r4.f_2.g
                    b3.t_2.B(composer, setHashBlock)
                    val setModifier = r4.f_2.c
                    b3.t_2.F(composer, columnModifier, setModifier)

                    // Header row: icon and title
                    val headerPolicy = c2.k1_2.a(c2.i_2.a, r3.b_2.j0, composer, 48)
                    val headerHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerModifier = r3.a_2.c(composer, modifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    b3.t_2.F(composer, headerPolicy, setMeasurePolicy)
                    b3.t_2.F(composer, headerLocals, setLocals)
                    // The header and button rows call s9.b_2.n with the hash, setHash and
                    // setHashBlock, where the outer column calls b3.t_2.F and b3.t_2.B separately.
                    s9.b_2.n(headerHash, composer, setHash, composer, setHashBlock)
                    b3.t_2.F(composer, headerModifier, setModifier)
                    y2.m1_2.b(dc.q_2.t(), null, null, AppTheme.accentColor, composer, 48, 4)
                    // spacing goes both to the title's modifier and to the button row's
                    // arrangement, so changing it affects both places.
                    val spacing = 10f
                    y2.k4_2.b(
                        "Выбери время",
                        c2.c_2.v(modifier, spacing, 0f, 0f, 0f, 14), 0L, Widgets.sp(20), g5.k_2.e0, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 1597494, 0, 262060
                    )
                    composer.p(true)

                    // The picker sits between the header row and the button row and reads
                    // pickerState directly.
                    y2.f5_2.j(pickerState, null, null, 0, composer, 0)

                    // Button row: dismiss and confirm
                    val fullWidth = c2.o1_2.c(modifier, 1.0f)
                    val buttonsPolicy = c2.k1_2.a(c2.i_2.g(spacing), r3.b_2.i0, composer, 6)
                    val buttonsHash = composer.T.hashCode()
                    val buttonsLocals = composer.l()
                    val buttonsModifier = r3.a_2.c(composer, fullWidth)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    b3.t_2.F(composer, buttonsPolicy, setMeasurePolicy)
                    b3.t_2.F(composer, buttonsLocals, setLocals)
                    s9.b_2.n(buttonsHash, composer, setHash, composer, setHashBlock)
                    b3.t_2.F(composer, buttonsModifier, setModifier)
                    val rowScope = c2.m1_2.a
                    // Both buttons get the same row-scoped modifier built from rowScope, so the
                    // row treats them alike.
                    y2.l_2.h(
                        onDismiss, c2.m1_2.a(rowScope, modifier), false, null, null, null,
                        EditorSingletons.dismissLabel, composer, 805306368, 508
                    )
                    composer.X(-1633490746)
                    // The confirm action is rebuilt when the composer's checks on onConfirm or
                    // pickerState return true, or when nothing but the sentinel is stored.
                    // Otherwise the stored TimeConfirmAction is reused.
                    val invalid = composer.f(onConfirm) or composer.h(pickerState)
                    var confirm = composer.M()
                    if (invalid || confirm === b3.m_2.a) {
                        // TimeConfirmAction receives onConfirm, 16 and pickerState, the same
                        // picker state the picker above reads.
                        confirm = TimeConfirmAction(onConfirm, 16, pickerState)
                        composer.h0(confirm)
                    }
                    val onConfirmClick = confirm as () -> Unit
                    composer.p(false)
                    y2.l_2.h(
                        onConfirmClick, c2.m1_2.a(rowScope, modifier), false, null, null, null,
                        EditorSingletons.confirmLabel, composer, 805306368, 508
                    )
                    composer.p(true)
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    // The column gap here is 10, not the 16 used in case 0.
                    val columnArrangement = c2.i_2.g(10f)
                    // The casts expect two store holders and a b3.j1_2 holder; a caller passing
                    // case-0 values with this caseId throws ClassCastException.
                    val hourState = first as app.alarm.store.j1_2<Any?>
                    val minuteState = second as app.alarm.store.j1_2<Any?>
                    val pickerVisible = third as b3.j1_2<*>
                    val columnPolicy = c2.y_2.a(columnArrangement, r3.b_2.l0, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val modifier = r3.m_2.a
                    val columnModifier = r3.a_2.c(composer, modifier)
                    val nodeFactory = r4.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = r4.f_2.e
                    b3.t_2.F(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = r4.f_2.d
                    b3.t_2.F(composer, columnLocals, setLocals)
                    val setHash = r4.f_2.f
                    b3.t_2.F(composer, columnHash, setHash)
                    val setHashBlock = r4.f_2.g
                    b3.t_2.B(composer, setHashBlock)
                    val setModifier = r4.f_2.c
                    b3.t_2.F(composer, columnModifier, setModifier)

                    // Row with hour and minute inputs
                    val rowPolicy = c2.k1_2.a(c2.i_2.g(12f), r3.b_2.i0, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = r3.a_2.c(composer, modifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    b3.t_2.F(composer, rowPolicy, setMeasurePolicy)
                    b3.t_2.F(composer, rowLocals, setLocals)
                    s9.b_2.n(rowHash, composer, setHash, composer, setHashBlock)
                    b3.t_2.F(composer, rowModifier, setModifier)
                    val hour = hourState.value as String
                    composer.X(5004770)
                    var hourSetter = composer.M()
                    val empty = b3.m_2.a
                    // Unlike the confirm action, the setters have no check on their holder, so
                    // once a setter is stored it is reused for as long as the stored value is not
                    // the sentinel.
                    if (hourSetter === empty) {
                        // Case 16 wraps hourState and case 17 below wraps minuteState, so each
                        // input writes only to its own holder.
                        hourSetter = StateSetter(16, hourState)
                        composer.h0(hourSetter)
                    }
                    val onHourChange = hourSetter as (String) -> Unit
                    composer.p(false)
                    val rowScope = c2.m1_2.a
                    // The hour and minute inputs get the same row-scoped modifier and the same 432
                    // value, so they differ only in value, setter and label.
                    TimeFields.TimeInputField(hour, onHourChange, "Часы", c2.m1_2.a(rowScope, modifier), composer, 432)
                    val minute = minuteState.value as String
                    composer.X(5004770)
                    var minuteSetter = composer.M()
                    if (minuteSetter === empty) {
                        minuteSetter = StateSetter(17, minuteState)
                        composer.h0(minuteSetter)
                    }
                    val onMinuteChange = minuteSetter as (String) -> Unit
                    composer.p(false)
                    TimeFields.TimeInputField(minute, onMinuteChange, "Минуты", c2.m1_2.a(rowScope, modifier), composer, 432)
                    // pickAction comes from k3.c_2.f with the same key 5004770 as the setters and
                    // is then compared with the sentinel in the same way.
                    var pickAction = k3.c_2.f(composer, true, 5004770)
                    if (pickAction === empty) {
                        // StateAction case 29 wraps pickerVisible, the holder passed as third.
                        pickAction = StateAction(29, pickerVisible)
                        composer.h0(pickAction)
                    }
                    val onPick = pickAction as () -> Unit
                    composer.p(false)
                    // The button takes onPick and the label text, so pressing it runs the
                    // StateAction built above.
                    Widgets.ActionButton(
                        54, 28, composer,
                        "Выбрать время на часах",
                        null, onPick, false, false
                    )
                    composer.p(true)
                }
            }
        }
    }

}
