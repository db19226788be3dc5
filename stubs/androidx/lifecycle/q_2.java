// lifecycle's LifecycleCoroutineScopeImpl under its obfuscated name androidx.lifecycle.q_2, as ClockFaceDrawer's kind 2 builds it: it holds the real one (internal to Kotlin, so only Java names it) and forwards to it.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class q_2 implements CoroutineScope {
    private final LifecycleCoroutineScopeImpl real;

    public q_2(Lifecycle lifecycle, CoroutineContext context) {
        real = new LifecycleCoroutineScopeImpl(lifecycle, context);
    }

    @Override
    public CoroutineContext getCoroutineContext() { return real.getCoroutineContext(); }

    public void register() { real.register(); }
}
