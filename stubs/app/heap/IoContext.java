// Made-up name of the coroutine context the alarm player's scope runs on: Dispatchers.Main, the thread its players are built and used on.
package app.heap;

import kotlin.coroutines.CoroutineContext;

public final class IoContext {
    public static final IoContext instance = new IoContext();

    public final CoroutineContext context = kotlinx.coroutines.Dispatchers.getMain();

    private IoContext() {
    }
}
