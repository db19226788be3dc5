// Compose join: app.core.g_2 = alias of l3.g_2 (ComposableLambdaImpl as decompiled code builds it: new g_2(block, tracked, key)); the content type of AppTheme.ThemeContent.
package app.core;
public class g_2 extends l3.g_2 {
    public g_2(Object block, boolean tracked, int key) { super(block, tracked, key); }
}
