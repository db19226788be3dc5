/*
 * Suspending two-argument lambda that, when run with a number and a completion, returns the
 * current value of the view model's sessionFlow without suspending. The number is converted to a
 * Long and handed to create, which keeps only the view model and kind.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateValueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * kind picks the switch branch. create maps 0 to 0 and every other value to 1.
     */
    public final int kind;
    public final MainViewModel viewModel;

    public StateValueLambda(MainViewModel mainViewModel, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new StateValueLambda(this.viewModel, completion, 0);
        }
        return new StateValueLambda(this.viewModel, completion, 1);
    }

    @Override
    public final Object invoke(Object value, Object completionArg) {
        switch (this.kind) {
            case 0:
                // value must be a non-null Number, or the cast throws before the lambda runs. For
                // example, Integer 5 becomes Long 5.
                long longValue = ((Number) value).longValue();
                Continuation continuation = (Continuation) completionArg;
                return ((StateValueLambda) create(Long.valueOf(longValue), continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                long longValue2 = ((Number) value).longValue();
                Continuation continuation2 = (Continuation) completionArg;
                return ((StateValueLambda) create(Long.valueOf(longValue2), continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                e7.g_2.H(result);
                // Reads sessionFlow at the moment the lambda runs, so the caller sees whatever
                // value is current then.
                return this.viewModel.sessionFlow.getValue();
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                e7.g_2.H(result);
                return this.viewModel.sessionFlow.getValue();
        }
    }
}
