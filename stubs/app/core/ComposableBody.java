// Compose join: app.core.ComposableBody = the type the renamed files give a composable content slot they pass on (an l3.g_2, ComposableLambda as decompiled code holds it).
package app.core;
public class ComposableBody extends l3.g_2 {
    public ComposableBody(androidx.compose.runtime.internal.ComposableLambda real, int arity) { super(real, arity); }
    public ComposableBody(Object block, boolean tracked, int key) { super(block, tracked, key); }
}
