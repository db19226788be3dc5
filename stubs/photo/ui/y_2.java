// Compose join: photo.ui.y_2 = alias of c2.y_2 (ColumnKt: a = columnMeasurePolicy), statics inherited.
package photo.ui;
public final class y_2 extends c2.y_2 { private y_2() {} }
