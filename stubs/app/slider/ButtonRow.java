// Compose join: app.slider.ButtonRow = the renamed files' name for R8's material3 IconKt (app.slider.m1_2): icon is Icon(imageVector, contentDescription, modifier, tint), masks verbatim.
package app.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ButtonRow extends m1_2 {
    private ButtonRow() {}
    public static void icon(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int dflt) {
        b(icon, contentDescription, modifier, tint, composer, changed, dflt);
    }
}
