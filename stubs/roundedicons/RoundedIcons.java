// Compose join: roundedicons.RoundedIcons = material-icons-extended's Icons.Rounded getters as R8 inlined them: barChart = the lazily built Rounded.BarChart (the caller builds it), getPersonIcon() = Icons.Rounded.Person.
package roundedicons;

import androidx.compose.material.icons.Icons;

public final class RoundedIcons {
    private RoundedIcons() {}
    /** backing field of Icons.Rounded.BarChart (null until the caller built it) */
    public static vector.ImageVector barChart;
    public static vector.ImageVector getPersonIcon() {
        return new vector.ImageVector(androidx.compose.material.icons.rounded.PersonKt.getPerson(Icons.Rounded.INSTANCE));
    }
}
