// Compose join: app.util.q_2 = R8-merged statics of material-icons and lifecycle-runtime-compose: o() = Icons.Rounded.CheckCircle
// (the "granted" / active mark); b = LifecycleResumeEffect(key1, key2, lifecycleOwner, effects) with $changed, R8 having
// dropped its $default (TaggedBinding's last kind restarts it).
package app.util;

import androidx.compose.material.icons.Icons;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

public final class q_2 {
    private q_2() {}

    public static ImageVector o() {
        return androidx.compose.material.icons.rounded.CheckCircleKt.getCheckCircle(Icons.Rounded.INSTANCE);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Object key1, Object key2, LifecycleOwner lifecycleOwner, Function1 effects, Composer composer, int changed) {
        androidx.lifecycle.compose.LifecycleEffectKt.LifecycleResumeEffect(key1, key2, lifecycleOwner, effects,
            b3.m0_2.real(composer), changed, 0);
        b3.m0_2.sync(composer);
    }
}
