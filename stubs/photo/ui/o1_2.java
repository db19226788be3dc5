// Compose join: photo.ui.o1_2 = alias of c2.o1_2 (SizeKt statics), statics inherited.
package photo.ui;
public final class o1_2 extends c2.o1_2 { private o1_2() {} }
