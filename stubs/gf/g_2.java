// lifecycle-runtime-compose's FlowExtKt under its obfuscated name gf.g_2: s = collectAsStateWithLifecycle(flow, initialValue, lifecycle, minActiveState, context) as R8 left it (no default mask).
package gf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public final class g_2 {
    private g_2() {}

    public static <T> State<T> s(Flow<? extends T> flow, T initialValue, Lifecycle lifecycle, Lifecycle.State minActiveState,
                                 CoroutineContext context, Composer composer, int changed) {
        State<T> state = androidx.lifecycle.compose.FlowExtKt.collectAsStateWithLifecycle(flow, initialValue, lifecycle,
            minActiveState, context, b3.m0_2.real(composer), changed, 0);
        b3.m0_2.sync(composer);
        return state;
    }
}
