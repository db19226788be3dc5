/*
 * Holds six captured objects, a mask and a kind tag, and on invoke passes them, with the composer
 * from the first argument, to one of five calls picked by the tag. Each constructor arranges the
 * slots in the layout that its kind's branch reads back. invoke returns e0_2.a once the chosen
 * call completes.
 */
package app.core;

import app.vision.QuizScreensKt;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import photo.ui.w1_2;

import java.util.ArrayList;

import ld.e0_2;

import p4.o0_2;

import r3.p_2;

import app.overscroll.u_2;

import app.slider.a3_2;
import app.slider.f5_2;
import app.slider.l_2;
import app.slider.o4_2;
import app.slider.v_2;
import app.slider.w_2;

import zd.a_2;
import zd.e_2;

/**
 * Two-argument callback that selects its behavior by an integer tag
 * and forwards its stored fields.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TaggedInvoker implements e_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public final int mask;

    public final int kind;

    // For kind 0, the lambda goes in second, arg2 in first and the Boolean in sixth, while arg4 to
    // arg6 fill third to fifth.
    public TaggedInvoker(RestartableLambda arg1, Object arg2, Boolean arg3,
                         Object arg4, Object arg5, Object arg6, int mask) {
        this.first = arg2;
        this.second = arg1;
        this.third = arg4;
        this.fourth = arg5;
        this.fifth = arg6;
        this.sixth = arg3;
        this.mask = mask;
        this.kind = 0;
    }

    // Kind 3 keeps the arguments in declared order; the variant parameter is not stored.
    public TaggedInvoker(int mask, e_2 arg1, RestartableLambda arg2, e_2 arg3,
                         e_2 arg4, w1_2 arg5, RestartableLambda arg6,
                         int variant) {
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
        this.mask = mask;
        this.kind = 3;
    }

    // In the general form, arg1 and arg2 are swapped into second and first and kind is taken as
    // given; this is the only way to reach kind 1 or the default branch.
    public TaggedInvoker(Object arg1, Object arg2, Object arg3,
                         Object arg4, Object arg5,
                         Object arg6, int mask, int kind) {
        this.second = arg1;
        this.first = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
        this.mask = mask;
        this.kind = kind;
    }

    // For kind 2, the lambda is stored in second and arg2 to arg5 move into third to sixth.
    public TaggedInvoker(p_2 arg1, y3.m0_2 arg2, v_2 arg3,
                         w_2 arg4, u_2 arg5, RestartableLambda arg6, int mask) {
        this.first = arg1;
        this.second = arg6;
        this.third = arg2;
        this.fourth = arg3;
        this.fifth = arg4;
        this.sixth = arg5;
        this.mask = mask;
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object param1Object1, Object param1Object2) {
        // Both casts run before the switch, so a wrong composer or a non-Integer second argument
        // fails for every kind.
        m0_2 param1Composer = (m0_2)param1Object1;
        ((Integer)param1Object2).intValue();
        switch (kind) {
            case 3: {
                // This branch passes the raw mask first and t_2.G(1) last, instead of deriving the
                // last argument from the mask.
                a3_2.b(mask, (e_2)this.first, (RestartableLambda)this.second,
                        (e_2)this.third, (e_2)this.fourth,
                        (w1_2)this.fifth, (RestartableLambda)this.sixth, param1Composer,
                        t_2.G(1));
                break;
            }
            case 2: {
                p_2 selectedPackState = (p_2) first;
                y3.m0_2 lazyListState = (y3.m0_2) third;
                v_2 sideEffectDispatcher = (v_2) fourth;
                w_2 sheetStateHolder = (w_2) fifth;
                u_2 mainActions = (u_2) sixth;
                RestartableLambda content = (RestartableLambda) second;
                l_2.c(selectedPackState, lazyListState, sideEffectDispatcher,
                        sheetStateHolder, mainActions, content, param1Composer,
                        t_2.G(mask | 0x1));
                break;
            }
            case 1: {
                // Second must hold the ArrayList here, so a caller of the general constructor
                // passes it as arg1.
                QuizScreensKt.renderChoicePrompt((ArrayList)this.second,
                        (String)this.first, (String)this.third, (String)this.fourth,
                        (a_2)this.fifth, (a_2)this.sixth, param1Composer,
                        t_2.G(mask | 0x1));
                break;
            }
            case 0: {
                RestartableLambda key = (RestartableLambda) second;
                Object value = first;
                Boolean visible = (Boolean) sixth;
                Object onDismiss = third;
                Object onConfirm = fourth;
                Object onSkip = fifth;
                // Here 1 is ORed onto t_2.G's result, not into the mask before the call.
                key.invokeFive(value, visible, onDismiss, onConfirm, onSkip,
                        param1Composer, t_2.G(mask) | 0x1);
                break;
            }
            default: {
                // Any kind other than 0 to 3 lands here, expecting a TimePickerState in first and
                // two shapes in fifth and sixth.
                f5_2.i((p_2)this.second, (androidx.compose.material3.TimePickerState)this.first,
                        (o4_2)this.third, (o0_2)this.fourth,
                        (androidx.compose.foundation.shape.RoundedCornerShape)this.fifth, (androidx.compose.foundation.shape.RoundedCornerShape)this.sixth, param1Composer,
                        t_2.G(mask | 0x1));
                break;
            }
        }
        return e0_2.a;
    }
}
