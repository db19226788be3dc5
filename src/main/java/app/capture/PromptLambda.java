/*
 * Repeats a stored call to CameraUtilsKt.QuizScreen with the list, title, subtitle and both
 * callbacks each time it is invoked with a composer and a boxed Integer, returning e0_2.a.
 */
package app.capture;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.camera3.CameraUtilsKt;

import java.util.List;

import ld.e0_2;
import zd.a_2;
import zd.e_2;

// Restart lambda for the quiz screen, invoked with (composer, changed)
public final class PromptLambda implements e_2 {

    public final int kind;
    public final List items;
    public final String title;
    public final String subtitle;
    public final a_2 onConfirm;
    public final a_2 onCancel;
    public final int flags;

    public PromptLambda(List items, String title, String subtitle, a_2 onConfirm, a_2 onCancel, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches are identical, so kind changes nothing: 0 and every other value run the
        // same QuizScreen call.
        switch (kind) {
            case 0: {
                m0_2 composer = (m0_2)composerArg;
                ((Integer)changedArg).getClass();
                // The second argument must be a non-null Integer but is otherwise ignored; the
                // changed value comes from the stored flags with bit 0 set, e.g. 6 becomes 7,
                // before going through t_2.G.
                int changed = t_2.G(flags | 1);
                CameraUtilsKt.QuizScreen(items, title, subtitle, onConfirm, onCancel, composer, changed);
                return e0_2.a;
            }
            default: {
                m0_2 composer = (m0_2)composerArg;
                ((Integer)changedArg).getClass();
                int changed = t_2.G(flags | 1);
                CameraUtilsKt.QuizScreen(items, title, subtitle, onConfirm, onCancel, composer, changed);
                return e0_2.a;
            }
        }
    }
}
