// Compose join: app.slider.IconComposables = the renamed files' name for R8's material3 IconKt (app.slider.m1_2): Icon(imageVector, contentDescription, modifier, tint), masks verbatim; the icon may be a vector.ImageVector holder.
package app.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconComposables extends m1_2 {
    private IconComposables() {}
    public static void Icon(Object icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int dflt) {
        b((ImageVector) join.Join.unhold(icon), contentDescription, modifier, tint, composer, changed, dflt);
    }
}
