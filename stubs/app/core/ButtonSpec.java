// Compose join: app.core.ButtonSpec = alias of l3.g_2 (ComposableLambdaImpl as decompiled code builds it: new ButtonSpec(block, tracked, key)); the dialog button contents of ShutdownSettings and VisionSettings.
package app.core;
public class ButtonSpec extends g_2 {
    public ButtonSpec(Object block, boolean tracked, int key) { super(block, tracked, key); }
}
