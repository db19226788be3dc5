/*
 * Continuation object for Helpers.loadSubscriptionStatus that keeps state between suspensions in
 * L$0 to L$3, result and label.
 */
package app.settings;

import app.alarm.store.j1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.util2.Helpers;

public final class ResumeContinuation extends ContinuationImpl {
    public j1_2 L$0;
    public j1_2 L$1;
    public j1_2 L$2;
    public String L$3;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the same function with nulls for the other arguments and this object, so the
        // function can continue from label and the saved fields.
        return Helpers.loadSubscriptionStatus(null, null, null, null, null, this);
    }

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }
}
