/*
 * Continuation frame for MainViewModel.refreshConnectivity. On resume it stores the incoming
 * result, sets the sign bit of label, and re-enters refreshConnectivity with itself.
 */
package app.navigation;

import lang.Result;

import coroutines.Continuation;

import continuation.ContinuationImpl;

import intrinsics.CoroutineSingletons;

public final class SuspendStepTwo extends ContinuationImpl {
    public Object result;

    public int label;

    public final MainViewModel viewModel;

    public SuspendStepTwo(MainViewModel mainViewModel, Continuation continuation) {
        super(continuation);
        viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        Object objRefreshConnectivity = this.viewModel.refreshConnectivity(this);
        // The suspended marker passes through unwrapped so the caller sees the suspension, and
        // only a finished value is wrapped in Result.
        return objRefreshConnectivity == CoroutineSingletons.COROUTINE_SUSPENDED ? objRefreshConnectivity : new Result(objRefreshConnectivity);
    }
}
