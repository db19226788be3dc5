// Made-up name of R8-merged Kotlin helpers: combine = CoroutineContext.plus, wrapFailure = ResultKt.createFailure (runCatching's failure value).
package support;

import kotlin.coroutines.CoroutineContext;

public final class CoreHelpers {
    private CoreHelpers() {
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static Object wrapFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
