// Compose join: app.core.ComposableLambdaImpl = alias of l3.g_2 (ComposableLambdaImpl as decompiled code builds it: new ComposableLambdaImpl(block, tracked, key)).
package app.core;
public class ComposableLambdaImpl extends g_2 {
    public ComposableLambdaImpl(Object block, boolean tracked, int key) { super(block, tracked, key); }
}
