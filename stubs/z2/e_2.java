// Compose join: z2.e_2 = material3's string lookup as R8 left it: e(id, composer) = stringResource(id) (material3 getString).
package z2;

import androidx.compose.runtime.Composer;

public class e_2 {
    protected e_2() {}
    public static String e(int id, Composer composer) {
        String s = androidx.compose.ui.res.StringResources_androidKt.stringResource(id, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
        return s;
    }
}
