// Compose join: app.slider.s1_2 = material3 MaterialThemeKt as R8 left it: b = MaterialTheme(colorScheme, shapes, typography, content) with $changed; R8 dropped $default, so a null argument takes its default (holders unwrapped, content adapted).
package app.slider;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public class s1_2 {
    protected s1_2() {}
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(j0_2 colorScheme, Object shapes, k5_2 typography, Object content, Composer composer, int changed) {
        ColorScheme cs = colorScheme == null ? null : colorScheme.real;
        Shapes sh = (Shapes) join.Join.unhold(shapes);
        Typography ty = typography == null ? null : typography.real;
        int dflt = (cs == null ? 1 : 0) | (sh == null ? 2 : 0) | (ty == null ? 4 : 0);
        MaterialThemeKt.MaterialTheme(cs, sh, ty, (Function2) join.Join.adapt(content), b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }
}
