// R8-merged statics under the obfuscated name ac.e_2; each forwards to the real member: T = material-icons-extended Icons.Rounded.ExpandMore.
package ac;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class e_2 {
    private e_2() {}

    public static ImageVector T() {
        return androidx.compose.material.icons.rounded.ExpandMoreKt.getExpandMore(Icons.Rounded.INSTANCE);
    }
}
