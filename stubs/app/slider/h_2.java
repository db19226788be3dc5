// Compose join: app.slider.h_2 = material3 AlertDialogKt as R8 left it: d = BasicAlertDialog(onDismissRequest,
// modifier, properties, content) with $changed; R8 dropped $default, so a null
// modifier or properties takes its default (holders unwrapped, content adapted).
package app.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class h_2 {
    private h_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(Function0 onDismissRequest, Object modifier, Object properties, Object content, Composer composer, int changed) {
        Modifier m = (Modifier) join.Join.unhold(modifier);
        DialogProperties p = (DialogProperties) join.Join.unhold(properties);
        int dflt = (m == null ? 2 : 0) | (p == null ? 4 : 0);
        Object body = join.Join.unhold(content);
        if (!(body instanceof androidx.compose.runtime.internal.ComposableLambda)) body = join.Join.adapt(content);
        androidx.compose.material3.AlertDialogKt.BasicAlertDialog(onDismissRequest, m, p, (Function2) body, b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }
}
