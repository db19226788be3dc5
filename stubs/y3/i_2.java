// Compose join: y3.i_2 = androidx.compose.ui.graphics.AndroidPath (a final Kotlin class): a holder of the real path; a = its android.graphics.Path, f = reset.
package y3;

import androidx.compose.ui.graphics.AndroidPath;

public final class i_2 {
    public final android.graphics.Path a;
    public final AndroidPath real;

    public i_2() {
        this.a = new android.graphics.Path();
        this.real = new AndroidPath(a);
    }

    /** reset */
    public final void f() {
        real.reset();
    }
}
