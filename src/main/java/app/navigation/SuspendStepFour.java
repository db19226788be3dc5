/*
 * Continuation frame for MainViewModel.sendConsents. On resume it stores the incoming result, sets
 * the sign bit of label, and calls sendConsents again with null arguments and itself. A suspended
 * marker is returned as is, and any other value is wrapped in Result.
 */
package app.navigation;

import lang.Result;

import coroutines.Continuation;

import continuation.ContinuationImpl;

import intrinsics.CoroutineSingletons;

public final class SuspendStepFour extends ContinuationImpl {
    public Object result;

    public int label;

    public final MainViewModel viewModel;

    public SuspendStepFour(MainViewModel mainViewModel, Continuation continuation) {
        super(continuation);
        viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        Object objSendConsents = this.viewModel.sendConsents(null, null, null, this);
        return objSendConsents == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendConsents : new Result(objSendConsents);
    }
}
