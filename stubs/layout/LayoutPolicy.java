// Compose join: layout.LayoutPolicy = a layout's MeasurePolicy as HomeScreenContent types it (what ColumnMeasurePolicy implements).
package layout;
public interface LayoutPolicy extends androidx.compose.ui.layout.MeasurePolicy { }
