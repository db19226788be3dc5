// Compose join: photo.ui.i_2 = alias of c2.i_2 (Arrangement statics), statics inherited.
package photo.ui;
public final class i_2 extends c2.i_2 { private i_2() {} }
