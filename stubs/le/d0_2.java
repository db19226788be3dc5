// Obfuscated merged statics of kotlinx.coroutines builders (BuildersKt, CoroutineScopeKt, JobKt, DelayKt, ExecutorsKt), forwarding to the real functions.
package le;

import java.util.concurrent.Executor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class d0_2 {
    private d0_2() {
    }

    /** launch$default(scope, context, start, block, mask): bit 1 = default context, bit 2 = default start. */
    public static coroutines.ScopeJob z(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // A null context here takes the default even when bit 1 is clear, and a null start below
        // does likewise, unlike launch$default, which goes by the mask alone.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        Launched job = new Launched(kotlinx.coroutines.CoroutineContextKt.newCoroutineContext(scope, context), start);
        job.begin(start, block);
        return job;
    }

    /** async$default(scope, context, block, mask) with the default start. */
    public static g0_2 e(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // As in z, a null context also falls back to EmptyCoroutineContext whatever the mask.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        Async deferred = new Async(kotlinx.coroutines.CoroutineContextKt.newCoroutineContext(scope, context));
        deferred.start(CoroutineStart.DEFAULT, deferred, block);
        return deferred;
    }

    /** withContext(context, block). */
    public static Object J(CoroutineContext context, Function2 block, Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }

    /** coroutineScope(block). */
    public static Object k(Function2 block, Continuation continuation) {
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /** CoroutineScope.isActive. */
    public static boolean v(CoroutineScope scope) {
        return kotlinx.coroutines.CoroutineScopeKt.isActive(scope);
    }

    /** CoroutineContext.isActive. */
    public static boolean w(CoroutineContext context) {
        return kotlinx.coroutines.JobKt.isActive(context);
    }

    /** delay(millis). */
    public static Object l(long millis, Continuation continuation) {
        return kotlinx.coroutines.DelayKt.delay(millis, continuation);
    }

    /** Executor.asCoroutineDispatcher(). */
    public static kotlinx.coroutines.CoroutineDispatcher o(Executor executor) {
        return kotlinx.coroutines.ExecutorsKt.from(executor);
    }

    /** runBlocking(context, block). */
    public static Object D(CoroutineContext context, Function2 block) throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(context, block);
    }

    /** What launch builds (StandaloneCoroutine / LazyStandaloneCoroutine), under the app's names for Job. */
    static final class Launched extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit> implements coroutines.ScopeJob {
        private Continuation<kotlin.Unit> lazyStart;

        Launched(CoroutineContext context, CoroutineStart start) {
            super(context, true, start != CoroutineStart.LAZY);
        }

        void begin(CoroutineStart start, Function2 block) {
            if (start == CoroutineStart.LAZY) {
                lazyStart = kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
            } else {
                start(start, this, block);
            }
        }

        @Override
        protected void onStart() {
            Continuation<kotlin.Unit> c = lazyStart;
            if (c != null) {
                lazyStart = null;
                kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(
                        kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(c), kotlin.Unit.INSTANCE /* Result.success(Unit) is Unit itself */);
            }
        }

        @Override
        protected boolean handleJobException(Throwable exception) {
            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
            return true;
        }
    }

    /** What async builds (DeferredCoroutine), under the app's name for Deferred. */
    static final class Async extends kotlinx.coroutines.AbstractCoroutine<Object> implements coroutines.PendingValue, z1_2 {
        Async(CoroutineContext context) {
            super(context, true, true);
        }

        @Override
        public Object getCompleted() {
            return getCompletedInternal$kotlinx_coroutines_core();
        }

        @Override
        public Object await(Continuation<? super Object> continuation) {
            return awaitInternal((Continuation<Object>) (Object) continuation);
        }

        @Override
        public kotlinx.coroutines.selects.SelectClause1<Object> getOnAwait() {
            return (kotlinx.coroutines.selects.SelectClause1<Object>) getOnAwaitInternal();
        }
    }
}
