// Compose join: r4.d_2 = the type decompiled code gives ComposeUiNode.ApplyOnDeactivatedNodeAssertion (ui 1.10; Function1<node, Unit>).
package r4;
public interface d_2 extends kotlin.jvm.functions.Function1<Object, kotlin.Unit> { }
