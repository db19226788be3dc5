/*
 * Stores four captured objects, a mask and a kind tag, and on invoke routes them to one of eight
 * branches chosen by the tag. The first argument of invoke is cast to the composer type m0_2, and
 * the second must be an Integer. Each branch passes the stored mask, combined with bit 0, through
 * t_2.G as the last argument of its call. invoke then returns e0_2.a.
 */
package app.core;

import app.billing.AppUtilsKt;
import app.bundle.BundleUtils;
import app.cards.CardData;
import app.navigation.AlarmsState;
import app.vision.QuizScreensKt;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import java.util.List;

import ld.e0_2;

import app.util.q_2;

import r3.p_2;

import s5.v_2;

import app.slider.d3_2;
import app.slider.h_2;
import app.slider.j0_2;
import app.slider.k5_2;
import app.slider.s1_2;

import zd.a_2;
import zd.c_2;
import zd.e_2;

/**
 * Two-argument callback that selects its behavior by an integer tag
 * and forwards its stored fields.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TaggedBinding implements e_2 {
    // What first to fourth hold depends on kind; the casts in invoke fix each slot's type per tag.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // Mask is forwarded with bit 0 set, so a mask of 6 reaches t_2.G as 7.
    public final int mask;
    public final int kind;

    // Stores the captured values slot for slot, so the caller must match the order that the chosen
    // kind's branch casts.
    public TaggedBinding(Object captured0, Object captured1, Object captured2,
                         Object captured3, int maskValue, int descriptorKind) {
        this.first = captured0;
        this.second = captured1;
        this.third = captured2;
        this.fourth = captured3;
        this.mask = maskValue;
        this.kind = descriptorKind;
    }

    // Places the lambda in first and shifts the other three one slot later, which is the layout
    // kinds 6, 5 and 0 read back.
    public TaggedBinding(Object captured1, Object captured2, Object captured3,
                         RestartableLambda selectDescriptor, int maskValue, int descriptorKind) {
        this.first = selectDescriptor;
        this.second = captured1;
        this.third = captured2;
        this.fourth = captured3;
        this.mask = maskValue;
        this.kind = descriptorKind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Any kind outside 0 to 6 falls to the default branch, which expects a Boolean in first.
        switch (kind) {
            case 6: {
                RestartableLambda dispatch = (RestartableLambda) first;
                Object controller = second;
                Object factory = third;
                Object contextValue = fourth;
                m0_2 composer = (m0_2)arg1;
                // Unboxing makes a null or non-Integer second argument throw before the render
                // call.
                int unused = ((Integer)arg2).intValue();
                // The lambda read from first is passed fourth, after the three other slots.
                s1_2.b((j0_2)controller, (d3_2)factory,
                        (k5_2)contextValue, dispatch,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
            case 5: {
                RestartableLambda dispatch = (RestartableLambda) first;
                Object controller = second;
                Object factory = third;
                Object contextValue = fourth;
                m0_2 composer = (m0_2)arg1;
                ((Integer)arg2).getClass();
                h_2.d((a_2)controller, (p_2)factory,
                        (v_2)contextValue, dispatch,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
            case 4: {
                Object controller = first;
                Object factory = second;
                Object contextValue = third;
                Object dispatch = fourth;
                m0_2 composer = (m0_2)arg1;
                ((Integer)arg2).intValue();
                // Kinds 1 to 4 read the slots in stored order, with no lambda in first.
                QuizScreensKt.renderDigitPrompt((String)controller,
                        (CardData)factory, (a_2)contextValue,
                        (a_2)dispatch,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
            case 3: {
                Object controller = first;
                Object factory = second;
                Object contextValue = third;
                Object dispatch = fourth;
                m0_2 composer = (m0_2)arg1;
                ((Integer)arg2).intValue();
                QuizScreensKt.renderOrderingTask((List)controller,
                        (CardData)factory, (a_2)contextValue,
                        (a_2)dispatch,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
            case 2: {
                Object controller = first;
                Object factory = second;
                Object contextValue = third;
                Object dispatch = fourth;
                m0_2 composer = (m0_2)arg1;
                ((Integer)arg2).intValue();
                BundleUtils.render((String)controller, (c_2)factory,
                        (a_2)contextValue, (a_2)dispatch,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
            case 1: {
                Object controller = first;
                Object factory = second;
                Object contextValue = third;
                Object dispatch = fourth;
                m0_2 composer = (m0_2)arg1;
                ((Integer)arg2).getClass();
                AppUtilsKt.AlarmsStatsScreen((AlarmsState)controller,
                        (a_2)factory, (a_2)contextValue,
                        (a_2)dispatch,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
            case 0: {
                RestartableLambda dispatch = (RestartableLambda) first;
                Object controller = second;
                Object factory = third;
                Object contextValue = fourth;
                m0_2 composer = (m0_2)arg1;
                int unused = ((Integer)arg2).intValue();
                // Here 1 is ORed onto t_2.G's result instead of its input, unlike the other
                // branches.
                dispatch.invokeThree(controller, factory, contextValue,
                        composer,
                        t_2.G(mask) | 1);
                break;
            }
            default: {
                Boolean flag = (Boolean) first;
                Object controller = second;
                // This path needs a LifecycleOwner in third and a c_2 callback in fourth.
                androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) third;
                c_2 callback = (c_2) fourth;
                m0_2 composer = (m0_2)arg1;
                ((Integer)arg2).getClass();
                q_2.b(flag, controller, owner, callback,
                        composer,
                        t_2.G(mask | 1));
                break;
            }
        }
        // Every branch breaks out to this same e0_2.a result.
        return e0_2.a;
    }
}
