// lifecycle-runtime-compose's FlowExtKt under its obfuscated name gf.g_2: s = collectAsStateWithLifecycle(flow, initialValue, lifecycle, minActiveState, context) as R8 left it (no default mask); a = activity-compose's BackHandler(enabled, onBack), masks verbatim (R8 merged both into one class).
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

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(boolean enabled, zd.a_2 onBack, Composer composer, int changed, int defaults) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, (kotlin.jvm.functions.Function0) onBack, b3.m0_2.real(composer), changed, defaults);
        b3.m0_2.sync(composer);
    }
}
