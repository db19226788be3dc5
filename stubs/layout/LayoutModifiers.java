// Compose join: layout.LayoutModifiers = foundation layout's padding and Spacer under the renamed files' name: padding(m, horizontal, vertical) (c2.c_2.s), spacer(composer, m) = Spacer(m) (c2.c_2.d).
package layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class LayoutModifiers {
    private LayoutModifiers() {}
    public static ui.Modifier padding(Modifier m, int horizontal, int vertical) { return new ui.Modifier(c2.c_2.s(m, horizontal, vertical)); }
    public static void spacer(Composer c, Modifier m) { c2.c_2.d(c, m); }
}
