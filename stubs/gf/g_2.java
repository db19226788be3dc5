// lifecycle-runtime-compose's FlowExtKt under its obfuscated name gf.g_2: s = collectAsStateWithLifecycle(flow, initialValue, lifecycle, minActiveState, context) as R8 left it (no default mask); a = activity-compose's BackHandler(enabled, onBack), masks verbatim; C() = material-icons' Icons.Rounded.Person (the alarm list's profile icon); U(element, channel) = kotlinx.coroutines' channel.trySendBlocking(element) (R8 merged them into one class).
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

    /** Icons.Rounded.Person */
    public static androidx.compose.ui.graphics.vector.ImageVector C() {
        return androidx.compose.material.icons.rounded.PersonKt.getPerson(androidx.compose.material.icons.Icons.Rounded.INSTANCE);
    }

    /** trySendBlocking(channel, element), its ChannelResult boxed (camera availability events, app.camera.CameraAvailabilityListener). */
    public static Object U(Object element, kotlinx.coroutines.channels.SendChannel<Object> channel) {
        return kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, element);
    }
}
