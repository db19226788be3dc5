// Compose join: y3.m0_2 = androidx.compose.ui.graphics.Shape under its R8 name (a button's shape, as ParameterizedComposable types it);
// a = createOutline (size packed).
package y3;

public interface m0_2 extends androidx.compose.ui.graphics.Shape {
    default y_2 a(long size, androidx.compose.ui.unit.LayoutDirection layoutDirection, androidx.compose.ui.unit.Density density) {
        return new y_2(DispatchDrawNamesKt.outlineOf(this, size, layoutDirection, density));
    }
}
