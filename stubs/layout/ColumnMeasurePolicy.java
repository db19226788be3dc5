// Compose join: layout.ColumnMeasurePolicy = a Column's MeasurePolicy as the renamed files type it: the photo.ui.a0_2 / c2.a0_2 holder.
package layout;
public class ColumnMeasurePolicy extends photo.ui.a0_2 implements LayoutPolicy {
    public ColumnMeasurePolicy(androidx.compose.ui.layout.MeasurePolicy real) { super(real); }
}
