// Compose join: y2.h2_2 = the material3 row constants R8 kept beside y2.i2_2 (dp values): a = the row's largest height, b = the space between its items. Only the library branch of app.screens2.ComposableContent reads them (the app never runs it); the values are placeholders.
package y2;

public final class h2_2 {
    private h2_2() {}
    public static final float a = 48f;
    public static final float b = 12f;
}
