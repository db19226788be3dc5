/*
 * One class covers three variants: create builds a new instance of the same variant for the given
 * continuation, and invoke runs that instance's invokeSuspend at once, so each call works on a
 * fresh object.
 */
package app.alarmui;

import android.view.Choreographer;

import e7.g_2;
import ld.e0_2;
import le.a0_2;
import pd.c_2;
import qd.a_2;
import zd.e_2;

// Suspend lambda: variants 0 and 1 return Unit, variant 2 returns the Choreographer instance
public final class FrameCallbackCoroutine extends rd.i_2 implements e_2 {

    public final int variant;

    public FrameCallbackCoroutine(int arity, c_2 continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        switch (variant) {
            case 0:  return new FrameCallbackCoroutine(2, continuation, 0);
            case 1:  return new FrameCallbackCoroutine(2, continuation, 1);
            // Any variant other than 0 or 1 becomes 2 here, and arity is always 2.
            default: return new FrameCallbackCoroutine(2, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (variant) {
            case 0:
                // Each variant casts the receiver to its own type, oe.h_2, oe.i_2 or a0_2, so a
                // mismatched receiver throws ClassCastException before create runs.
                return ((FrameCallbackCoroutine) create((oe.h_2) receiver, (c_2) continuation)).invokeSuspend(e0_2.a);
            case 1:
                return ((FrameCallbackCoroutine) create((oe.i_2) receiver, (c_2) continuation)).invokeSuspend(e0_2.a);
            default: {
                return ((FrameCallbackCoroutine) create((a0_2) receiver, (c_2) continuation)).invokeSuspend(e0_2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        g_2.H(result);
        kotlin.Unit unit = e0_2.a;
        switch (variant) {
            case 0: return unit;
            case 1: return unit;
            default: {
                // Variant 2 returns the calling thread's Choreographer; getInstance throws if that
                // thread has no Looper.
                Choreographer choreographer = Choreographer.getInstance();
                return choreographer;
            }
        }
    }
}
