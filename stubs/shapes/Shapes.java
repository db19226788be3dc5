// Compose join: shapes.Shapes = androidx.compose.foundation.shape.RoundedCornerShapeKt under the renamed files' name: rounded(percent) = RoundedCornerShape(percent).
package shapes;
public final class Shapes {
    private Shapes() {}
    public static androidx.compose.foundation.shape.RoundedCornerShape rounded(int percent) {
        return androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(percent);
    }
}
