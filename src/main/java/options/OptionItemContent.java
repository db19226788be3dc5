/*
 * Hands a built-in question's prompt, in AppTheme.textPrimary, to k4_2.b each time the card body
 * is invoked, except when the short path through composer.S() is taken.
 */
package options;

import app.slider.k4_2;
import app.ui.theme.AppTheme;
import app.vision.GuessQuestion;

/** A built-in question's card body in the step settings (kind 1): the question's text. */
public final class OptionItemContent implements zd.e_2 {
    public final int index;
    public final int kind;
    public final Object data;

    public OptionItemContent(int index, int kind, Object data) {
        this.index = index;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b3.m0_2 composer = (b3.m0_2) composerArg;
        // The short path needs both the change flags' low two bits equal to 2 and composer.B()
        // returning true; a flag value of 0 or 3, for example, always reaches the prompt call.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            k4_2.b(((GuessQuestion) this.data).getPrompt(), null, AppTheme.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
        }
        return kotlin.Unit.INSTANCE;
    }
}
