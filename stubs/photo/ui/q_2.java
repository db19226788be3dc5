// Compose join: photo.ui.q_2 = alias of c2.q_2 (BoxKt: d = maybeCachedBoxMeasurePolicy), statics inherited.
package photo.ui;
public final class q_2 extends c2.q_2 { private q_2() {} }
