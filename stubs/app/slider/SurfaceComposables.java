// Compose join: app.slider.SurfaceComposables = material3 Surface under the renamed files' name: Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) = app.slider.c4_2.a, masks passed through verbatim.
package app.slider;
public final class SurfaceComposables {
    private SurfaceComposables() {}
    public static void Surface(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape, long color, long contentColor,
            float tonalElevation, float shadowElevation, androidx.compose.foundation.BorderStroke border, Object content,
            androidx.compose.runtime.Composer composer, int changed, int dflt) {
        c4_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, dflt);
    }
}
