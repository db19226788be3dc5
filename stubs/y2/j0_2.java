// Compose join: y2.j0_2 = alias of app.slider.j0_2 (material3 ColorScheme holder); the most-derived alias, what consuming LocalColorScheme (b3.m0_2.j(e3_2)) gives.
package y2;
public class j0_2 extends app.slider.j0_2 {
    public j0_2(androidx.compose.material3.ColorScheme real) { super(real); }
}
