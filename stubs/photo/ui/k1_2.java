// Compose join: photo.ui.k1_2 = alias of c2.k1_2 (RowKt: a = rowMeasurePolicy), statics inherited.
package photo.ui;
public final class k1_2 extends c2.k1_2 { private k1_2() {} }
