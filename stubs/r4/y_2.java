// Compose join: r4.y_2 = the type decompiled code gives ComposeUiNode.Constructor (a node factory, Function0).
package r4;
public interface y_2 extends kotlin.jvm.functions.Function0<Object> { }
