/*
 * Continuation frame for MainViewModel.checkDeviceAccess. On resume it stores the incoming result
 * and re-enters checkDeviceAccess with itself. A suspended marker passes through, and any other
 * value is wrapped in Result.
 */
package app.navigation;

import lang.Result;

import coroutines.Continuation;

import continuation.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import java.io.Serializable;

public final class SuspendStepThree extends ContinuationImpl {
    public Object result;

    public int label;

    public final MainViewModel viewModel;

    public SuspendStepThree(MainViewModel mainViewModel, Continuation continuation) {
        super(continuation);
        viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits intact: a label of 1 becomes 0x80000001.
        this.label = label | Integer.MIN_VALUE;
        Object objCheckDeviceAccess = this.viewModel.checkDeviceAccess(this);
        return objCheckDeviceAccess == CoroutineSingletons.COROUTINE_SUSPENDED ? objCheckDeviceAccess : new Result(objCheckDeviceAccess);
    }
}
