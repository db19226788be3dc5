/*
 * Wraps ScenarioMapperKt.mapMessageEntity as a three-argument suspend function. Given two lists
 * and a continuation, it builds a fresh lambda bound to the same AlarmScenarioEntity, runs it at
 * once and returns the mapper's value directly.
 */
package app.audio;

import java.util.List;

import app.alarm.db.AlarmScenarioEntity;
import kotlin.ResultKt;
import ld.Unit;
import pd.Continuation;
import qd.CoroutineSingletons;
import rd.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class MergeSchedulesLambda extends SuspendLambda implements Function3 {

    public List leftList;
    public List rightList;
    public final AlarmScenarioEntity merger;

    public MergeSchedulesLambda(AlarmScenarioEntity merger, Continuation continuation) {
        super(3, continuation);
        this.merger = merger;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object continuation) {
        List left = (List) arg1;
        List right = (List) arg2;
        Continuation cont = (Continuation) continuation;
        // Each call gets a new instance that holds its own lists, so repeated calls never
        // overwrite each other's inputs.
        MergeSchedulesLambda lambda = new MergeSchedulesLambda(this.merger, cont);
        lambda.leftList = left;
        lambda.rightList = right;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List left = this.leftList;
        List right = this.rightList;
        return ScenarioMapperKt.mapMessageEntity(this.merger, left, right);
    }
}
