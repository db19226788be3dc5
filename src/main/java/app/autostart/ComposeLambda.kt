/*
 * Draws one of two composable bodies from a single three-argument lambda, chosen by switchId. For
 * 0, the arguments are a RowScope, the Composer and a change mask, and the body renders a
 * ButtonComposables.Label in the error color. Any other id treats the first argument as a
 * SliderState and forwards it, with flag and state as SliderColors, to m3_2.a.b.
 */
package app.autostart

import androidx.compose.runtime.Composer
import app.slider.ButtonComposables
import app.ui.theme.AppTheme
import androidx.compose.foundation.layout.RowScope
import app.slider.m3_2
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState

/**
 * What flag and state mean depends on the branch: for 0, flag picks a fixed label over the
 * policy's buttonText; otherwise flag and state go straight to the slider call.
 */
class ComposeLambda(val flag: Boolean, val state: Any?, val switchId: Int) : Function3<Any?, Any?, Any?, Unit> {
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (switchId) {
            0 -> {
                val rememberPermissionRequester = p1 as RowScope
                val composer = p2 as Composer
                // The change mask drives skipping: 16 gives 16 and 0x11 = 16, so a skipping
                // composer jumps to the group end, while 17 gives 17 and the label is recomposed.
                val changed = (p3 as Number).toInt()
                // Skip recomposition when nothing changed
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.Label(
                        if (flag) {
                            "Вернуться"
                        } else {
                            (state as ManufacturerAutostartPolicy).buttonText
                        },
                        null,
                        AppTheme.errorColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                }
            }

            else -> {
                // In this branch p1 must be a SliderState and state must be a SliderColors.
                val rememberPermissionRequester = p1 as SliderState
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only bits 1–3 of the incoming mask are kept before 0x6000000 is added, e.g.
                // changed = 19 gives 19 and 14 = 2, which is passed on as 0x6000002.
                m3_2.a.b(
                    rememberPermissionRequester,
                    null,
                    flag,
                    state as SliderColors,
                    null,
                    null,
                    0F,
                    0F,
                    composer,
                    changed and 0xe or 0x6000000,
                )
            }
        }
    }
}
