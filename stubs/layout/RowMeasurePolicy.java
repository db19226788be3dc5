// Compose join: layout.RowMeasurePolicy = a Row's MeasurePolicy as the renamed files type it: the photo.ui.l1_2 / c2.l1_2 holder.
package layout;
public class RowMeasurePolicy extends photo.ui.l1_2 {
    public RowMeasurePolicy(androidx.compose.ui.layout.MeasurePolicy real) { super(real); }
}
