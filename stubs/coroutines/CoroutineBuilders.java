// Made-up name of the kotlinx.coroutines builders the app calls (Job(), CoroutineScope(ctx), scope.cancel, launch$default, runBlocking), forwarding to the real ones.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /** Job(): a CompletableJob (the library's JobImpl). */
    public static kotlinx.coroutines.CompletableJob createJob() {
        return new kotlinx.coroutines.JobImpl(null);
    }

    /** CoroutineScope(context): adds a Job when the context has none, as the library does. */
    public static CoroutineScope scopeOf(CoroutineContext context) {
        final CoroutineContext scoped = context.get(kotlinx.coroutines.Job.Key) != null ? context : context.plus(new kotlinx.coroutines.JobImpl(null));
        return new CoroutineScope() {
            @Override
            public CoroutineContext getCoroutineContext() {
                return scoped;
            }

            @Override
            public String toString() {
                return "CoroutineScope(coroutineContext=" + scoped + ")";
            }
        };
    }

    /** CoroutineScope.cancel(cause). */
    public static void cancelScope(kotlinx.coroutines.CoroutineScope scope, java.util.concurrent.CancellationException cause) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause);
    }

    /** launch$default(scope, context, start, block, mask). */
    public static ScopeJob launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, Function2 block, int mask) {
        return le.d0_2.z(scope, context, start, block, mask);
    }

    /** runBlocking(context, block). */
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(context, block);
    }
}
