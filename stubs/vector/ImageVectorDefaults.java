// Compose join: vector.ImageVectorDefaults = androidx.compose.ui.graphics.vector.VectorKt constants: DEFAULT_FILL_TYPE = DefaultFillType.
package vector;
public final class ImageVectorDefaults {
    private ImageVectorDefaults() {}
    public static final int DEFAULT_FILL_TYPE = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
}
