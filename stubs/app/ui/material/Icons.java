// Compose join: app.ui.material.Icons.icon = material3's Icon(imageVector, contentDescription, modifier, tint) (app.slider.m1_2.b), as the merged file (AppUtilsKt) calls it.
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class Icons {
    private Icons() {}
    public static void icon(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int dflt) {
        app.slider.m1_2.b(icon, contentDescription, modifier, tint, composer, changed, dflt);
    }
}
