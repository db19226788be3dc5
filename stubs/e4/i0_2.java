// Compose join: e4.i0_2 = androidx.compose.ui.graphics.vector.VectorKt as R8 left its constant: a = DefaultFillType (PathFillType.NonZero).
package e4;

public final class i0_2 {
    private i0_2() {}

    public static final int a = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
}
