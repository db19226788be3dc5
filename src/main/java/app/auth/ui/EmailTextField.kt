/*
 * Lays out CODE_LENGTH cells in a row, then places the text field it is given as innerTextField in
 * a separate box. A focus action is built from focusManager and fieldState and handed to the outer
 * container. Each cell takes its character from code by index. Its border colour, width and
 * elevation come from showsError, cursorVisible and whether that index holds a character.
 */
package app.auth.ui

import app.ui.theme.AppTheme
import auth.CODE_LENGTH
import app.alarm.store.j1_2
import app.alarm.store.m0_2
import app.alarm.store.t_2
import photo.ui.i_2
import photo.ui.k1_2
import photo.ui.o1_2
import photo.ui.q_2
import photo.ui.x0_2
import d2.a_2
import g5.k_2
import i2.d_2
import r3.a_2 as r3a
import r3.b_2 as r3b
import r4.f_2
import app.camera.coroutine.h2_2
import v3.g_2 as v3g
import w3.u_2
import app.slider.k4_2
import y3.o0_2
import y3.s_2

/**
 * code gives one character per cell, showsError overrides every cell's colour and border width,
 * cursorVisible gates which cell may be active, and interactionSource goes to every cell's shadow,
 * background and border calls.
 */
internal class EmailTextField(
    val fieldState: h2_2,
    val focusManager: u_2,
    val code: String,
    val showsError: Boolean,
    val interactionSource: d_2,
    val cursorVisible: j1_2<Boolean>,
) : ((m0_2, Int) -> Unit, m0_2, Int) -> Unit {
    override fun invoke(
        innerTextField: (m0_2, Int) -> Unit,
        composer: m0_2,
        changed: Int,
    ) {
        val gridAlignment = r3b.X
        var changed = changed
        // When neither the 2 nor the 4 bit of changed is set, one is added: 4 if
        // composer.h(innerTextField) returns true, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.h(innerTextField)) 4 else 2
        }

        // 19 masks the 1, 2 and 16 bits, and 18 needs 2 and 16 set with 1 clear. So changed = 16
        // with composer.h false becomes 18 and can match, while changed = 0 becomes 2 or 4 and
        // takes the else branch.
        if ((changed and 19) == 18 && composer.B()) {
            composer.S()
        } else {
            composer.X(-1633490746)
            val fieldStateCaptured = fieldState
            val fieldStateChanged = composer.f(fieldStateCaptured)
            var focusAction = composer.M()
            // The value from composer.M() is replaced by a new o2.l_2 result, handed to
            // composer.h0, only when composer.f(fieldState) returns true or that value equals
            // b3.m_2.a; otherwise the earlier value is reused.
            if (fieldStateChanged || focusAction == b3.m_2.a) {
                focusAction = o2.l_2(focusManager, 12, fieldStateCaptured)
                composer.h0(focusAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = focusAction as () -> Unit
            composer.p(false)

            // Tapping anywhere on the cells runs the remembered focus action.
            val gridModifier = x1.n_2.j(r3.m_2.a, false, null, null, onClick, 15)
            // The grid, row, each cell and the input box repeat the same steps in the same order:
            // t_2.F with f_2.e, f_2.d and f_2.f, then t_2.B with f_2.g, then t_2.F with f_2.c.
            val grid = q_2.d(gridAlignment, false)
            val gridCompositionKeyHash = composer.T.hashCode()
            val gridLocalMap = composer.l()
            val gridComposed = r3a.c(composer, gridModifier)
            val gridConstructor = f_2.b
            composer.a0()
            if (composer.S) {
                composer.k(gridConstructor)
            } else {
                composer.k0()
            }
            t_2.F(composer, grid, f_2.e)
            t_2.F(composer, gridLocalMap, f_2.d)
            t_2.F(composer, gridCompositionKeyHash, f_2.f)
            t_2.B(composer, f_2.g)
            t_2.F(composer, gridComposed, f_2.c)

            val rowModifier = o1_2.c(r3.m_2.a, 1.0f)
            val row = k1_2.a(i_2.g(8f), r3b.i0, composer, 6)
            val rowCompositionKeyHash = composer.T.hashCode()
            val rowLocalMap = composer.l()
            val rowComposed = r3a.c(composer, rowModifier)
            composer.a0()
            if (composer.S) {
                composer.k(gridConstructor)
            } else {
                composer.k0()
            }
            t_2.F(composer, row, f_2.e)
            t_2.F(composer, rowLocalMap, f_2.d)
            t_2.F(composer, rowCompositionKeyHash, f_2.f)
            t_2.B(composer, f_2.g)
            t_2.F(composer, rowComposed, f_2.c)

            composer.X(1598380628)
            // One cell per code character; the cell after the last typed one is highlighted.
            var index = 0
            while (index < CODE_LENGTH) {
                // Indexes past the end of code give an empty string, so with code "12" cells 0 and
                // 1 hold 1 and 2 and the rest stay empty.
                val value = code.getOrNull(index)?.toString() ?: ""

                val typedCount: Int = minOf(code.length, 5)
                // At most one cell, the one whose index equals typedCount, can be active, and none
                // is while cursorVisible.value is false; with code "12" that is cell 2.
                val isActive: Boolean = cursorVisible.value && index == typedCount
                // Precedence: a wrong code shown, then the active cell, then filled, then empty cells.
                val contentColor = if (showsError) {
                    AppTheme.infoColor
                } else if (isActive) {
                    AppTheme.accentColor
                } else if (value.length > 0) {
                    s_2.b(0.24f, s_2.c)
                } else {
                    s_2.b(0.08f, s_2.c)
                }
                if (!(1.0f > 0.0)) {
                    a_2.a("invalid weight; must be greater than zero")
                }
                val cellModifier = c2.c_2.e(x0_2(1.0f, true), 0.82f)
                // Only the active cell gets elevation 10; the others pass 0.0 with the same
                // accent-derived shadow colours.
                val elevation: Float = if (isActive) 10.0f else 0.0f
                val accentColor = AppTheme.accentColor
                val ambientShadowColor = s_2.b(0.36f, accentColor)
                val spotShadowColor = s_2.b(0.36f, accentColor)
                val backgroundModifier = x1.n_2.g(
                    v3g.h(cellModifier, elevation, interactionSource, ambientShadowColor, spotShadowColor, 4),
                    AppTheme.primaryColor,
                    interactionSource
                )
                // The thin 1.0 border is only for inactive cells while no error is shown.
                val borderWidth: Float = if (!isActive && !showsError) 1.0f else 1.5f
                // The border takes contentColor, so with showsError every border is infoColor at
                // width 1.5 whichever cell is active.
                val borderBrush = o0_2(contentColor)
                val borderModifier = backgroundModifier.c(x1.t_2(borderWidth, borderBrush, interactionSource))
                val centerType = q_2.d(r3b.d0, false)
                val centerCompositionKeyHash: Int = composer.T.hashCode()
                val centerLocalMap = composer.l()
                val centerComposed = r3a.c(composer, borderModifier)
                val centerConstructor = f_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(centerConstructor)
                } else {
                    composer.k0()
                }
                t_2.F(composer, centerType, f_2.e)
                t_2.F(composer, centerLocalMap, f_2.d)
                t_2.F(composer, centerCompositionKeyHash, f_2.f)
                t_2.B(composer, f_2.g)
                t_2.F(composer, centerComposed, f_2.c)

                // Each cell's value goes to k4_2.b with AppTheme.warningColor in every state.
                k4_2.b(value, null, AppTheme.warningColor, bd.a_2.y(28), k_2.e0, 0L,
                    n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 1597440,
                    0, 261034)
                composer.p(true)
                index++
            }
            composer.p(false)
            composer.p(true)

            // The real text field stays invisible; the cells above only show its text.
            val inputBoxModifier = v3g.a(o1_2.i(r3.m_2.a, 1f), 0.0f)
            val inputBox = q_2.d(gridAlignment, false)
            val inputBoxCompositionKeyHash: Int = composer.T.hashCode()
            val inputBoxLocalMap = composer.l()
            val inputBoxComposed = r3a.c(composer, inputBoxModifier)
            val inputBoxConstructor = f_2.b
            composer.a0()
            if (composer.S) {
                composer.k(inputBoxConstructor)
            } else {
                composer.k0()
            }
            t_2.F(composer, inputBox, f_2.e)
            t_2.F(composer, inputBoxLocalMap, f_2.d)
            t_2.F(composer, inputBoxCompositionKeyHash, f_2.f)
            t_2.B(composer, f_2.g)
            t_2.F(composer, inputBoxComposed, f_2.c)
            // changed and 14 keeps only the 2, 4 and 8 bits, so the flag added above reaches
            // innerTextField.
            innerTextField(composer, changed and 14)
            composer.p(true)
            composer.p(true)
        }
    }
}
