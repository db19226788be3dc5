// Compose join: app.slider.k0_2 = material3 ColorSchemeKt statics as R8 left them: a = LocalColorScheme (typed app.alarm.store.e3_2). Alias y2.k0_2 subclasses it.
package app.slider;

public class k0_2 {
    protected k0_2() {}
    /** LocalColorScheme; consuming it (b3.m0_2.j) gives the scheme as a y2.j0_2 */
    public static final app.alarm.store.e3_2 a = new app.alarm.store.e3_2(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme());
}
