// R8-merged statics under the obfuscated name ac.e_2; each forwards to the real member: T = material-icons-extended Icons.Rounded.ExpandMore,
// Z(level, tag) = Log.isLoggable (camera-pipe's log guard), G = media3's Assertions.checkState (its muxer's started check), i0 and Q = Uri.decode and Uri.encode (a key=value line's parts, app.crash.MultiLambda kinds 3-4).
package ac;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class e_2 {
    private e_2() {}

    public static ImageVector T() {
        return androidx.compose.material.icons.rounded.ExpandMoreKt.getExpandMore(Icons.Rounded.INSTANCE);
    }

    public static void G(boolean state) {
        androidx.media3.common.util.Assertions.checkState(state);
    }

    public static boolean Z(int level, String tag) {
        return android.util.Log.isLoggable(tag, level);
    }

    public static String i0(String part) {
        return android.net.Uri.decode(part);
    }

    public static String Q(String part) {
        return android.net.Uri.encode(part);
    }
}
