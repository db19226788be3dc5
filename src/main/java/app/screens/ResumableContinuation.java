/*
 * Holds the suspended state of AppUtilsKt.retryUntilActive between suspensions. The L$, I$ and J$
 * fields carry saved locals, and state records where to resume. On resumption, invokeSuspend
 * stores the result and calls retryUntilActive again with this object, passing null and zero
 * arguments because the saved fields supply the real values.
 */
package app.screens;

import app.billing.AppUtilsKt;

import continuations.SuspendLambda;

import coroutines.Continuation;

import functions.Function1;
import functions.Function2;

public final class ResumableContinuation extends SuspendLambda {
    public Function1 L$0;
    public Function2 L$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public long J$0;
    public Object result;
    public int state;

    public ResumableContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return AppUtilsKt.retryUntilActive(null, 0, 0L, null, this);
    }
}
