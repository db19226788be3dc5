/*
 * Suspending two-argument lambda that, when run, launches the alarm scenario through
 * AlarmRouteContent.launchScenario if it is enabled and the captured state holds a value. It never
 * suspends and completes with Unit in one step.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreviewSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final b3.d3_2 state;
    public final MainViewModel viewModel;
    public final le.a0_2 scope;
    public final b3.j1_2 settingsFlow;
    public final b3.j1_2 alarmFlow;
    public final androidx.navigation.NavHostController navController;

    public PreviewSyncLambda(boolean enabled, b3.d3_2 state, MainViewModel mainViewModel, le.a0_2 scope, b3.j1_2 settingsFlow, b3.j1_2 alarmFlow, androidx.navigation.NavHostController navController, Continuation completion) {
        // Arity 2 matches Function2: the first argument is cast to le.a0_2, and the second is the
        // completion.
        super(2, completion);
        this.enabled = enabled;
        this.state = state;
        this.viewModel = mainViewModel;
        this.scope = scope;
        this.settingsFlow = settingsFlow;
        this.alarmFlow = alarmFlow;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance holding the same captured values. The value argument is
        // not stored.
        return new PreviewSyncLambda(this.enabled, this.state, this.viewModel, this.scope, this.settingsFlow, this.alarmFlow, this.navController, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        // The first argument is cast to le.a0_2, so any other type throws ClassCastException
        // before anything runs.
        return ((PreviewSyncLambda) create((le.a0_2) scopeArg, (Continuation) completionArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        e7.g_2.H(result);
        // Both conditions must hold, so a null state value skips the launch even when enabled is
        // true. The last argument to launchScenario is false.
        if (this.enabled && this.state.getValue() != null) {
            androidx.navigation.NavHostController controller = this.navController;
            AlarmRouteContent.launchScenario(this.viewModel, this.scope, this.settingsFlow, this.alarmFlow, controller, false);
        }
        return Unit.INSTANCE;
    }
}
