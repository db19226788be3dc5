// Compose join: r4.e_2 = the type decompiled code gives the ComposeUiNode setters (Function2<node, value, Unit>).
package r4;
public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> { }
