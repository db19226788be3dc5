// Compose join: overscroll.OverscrollComposables = androidx.compose.foundation's BorderStroke under the renamed files' name: border(width dp, colour) = BorderStroke(width.dp, color) (x1.n_2.a).
package overscroll;
public final class OverscrollComposables {
    private OverscrollComposables() {}
    public static androidx.compose.foundation.BorderStroke border(int widthDp, long color) { return x1.n_2.a(widthDp, color); }
}
