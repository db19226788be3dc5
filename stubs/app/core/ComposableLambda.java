// Compose join: app.core.ComposableLambda = alias of l3.g_2 / app.core.g_2 (ComposableLambdaImpl as decompiled code builds it: new ComposableLambda(block, tracked, key)).
package app.core;
public class ComposableLambda extends g_2 {
    public ComposableLambda(Object block, boolean tracked, int key) { super(block, tracked, key); }
}
