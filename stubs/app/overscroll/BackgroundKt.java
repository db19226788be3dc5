// Compose join: app.overscroll.BackgroundKt = foundation's Modifier.background(color, shape) under the renamed files' name (BackgroundJoin, its JVM name being mangled).
package app.overscroll;
public final class BackgroundKt {
    private BackgroundKt() {}
    public static modifier.Modifier background(androidx.compose.ui.Modifier m, long color, androidx.compose.ui.graphics.Shape shape) {
        return modifier.Modifier.of(BackgroundJoin.background(m, color, shape));
    }
}
