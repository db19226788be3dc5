// Obfuscated name of kotlinx.coroutines.CompletableDeferredImpl (final in the library: same code over JobSupport); S = complete, i0 = completeExceptionally.
package le;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectClause1;

@SuppressWarnings({"unchecked", "deprecation"})
public class s_2 extends kotlinx.coroutines.JobSupport implements coroutines.ResultSlot {
    public s_2() {
        this(null);
    }

    public s_2(Job parent) {
        super(true);
        initParentJob(parent);
    }

    @Override
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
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
    public SelectClause1<Object> getOnAwait() {
        return (SelectClause1<Object>) getOnAwaitInternal();
    }

    @Override
    public boolean complete(Object value) {
        return makeCompleting$kotlinx_coroutines_core(value);
    }

    @Override
    public boolean completeExceptionally(Throwable exception) {
        return makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(exception, false));
    }

    public final boolean S(Object value) {
        return complete(value);
    }

    public final boolean i0(Throwable exception) {
        return completeExceptionally(exception);
    }
}
