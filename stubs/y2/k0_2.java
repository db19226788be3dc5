// Compose join: y2.k0_2 = alias of app.slider.k0_2 (material3 ColorSchemeKt: a = LocalColorScheme), statics inherited.
package y2;
public final class k0_2 extends app.slider.k0_2 { private k0_2() {} }
