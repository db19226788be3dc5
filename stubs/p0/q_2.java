// Declaration: p0.q_2 = R8-merged material-icons statics; q() is the image icon a photo placeholder shows (ReceiptPreviewContent).
package p0;

public final class q_2 {
    private q_2() {}
    /** Icons.Rounded.Image */
    public static androidx.compose.ui.graphics.vector.ImageVector q() {
        return androidx.compose.material.icons.rounded.ImageKt.getImage(androidx.compose.material.icons.Icons.Rounded.INSTANCE);
    }
}
