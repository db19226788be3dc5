/*
 * Composable adapter that renders a labelled action with fixed flags t_2.G(7). Value 0 calls
 * DeckEditorKt.ValidatedAction; any other value calls QuizScreensKt.renderCard with the same text
 * and action. The third constructor argument is not stored.
 */
package app.screens2;

import app.deck.DeckEditorKt;
import app.vision.QuizScreensKt;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import ld.e0_2;

public final class ValidatedActionLambda implements zd.e_2 {
    public final String TAG;
    public final zd.a_2 locale;
    /**
     * Branch selector taken from the fourth constructor argument: 0 chooses ValidatedAction, every
     * other value chooses renderCard.
     */
    public final int value;

    public ValidatedActionLambda(String str, zd.a_2 action, int i, int i2) {
        this.value = i2;
        this.TAG = str;
        this.locale = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.value) {
            case 0:
                m0_2 composer = (m0_2) obj;
                Integer num = (Integer) obj2;
                // Unboxing the caller's flags throws on null; the value itself is replaced by
                // t_2.G(7).
                num.intValue();
                int changedFlags = t_2.G(7);
                DeckEditorKt.ValidatedAction(this.TAG, this.locale, composer, changedFlags);
                return e0_2.a;
            default:
                m0_2 composer2 = (m0_2) obj;
                Integer num2 = (Integer) obj2;
                num2.intValue();
                int changedFlags2 = t_2.G(7);
                QuizScreensKt.renderCard(this.TAG, this.locale, composer2, changedFlags2);
                return e0_2.a;
        }
    }
}
