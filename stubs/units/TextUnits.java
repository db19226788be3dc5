// Compose join: units.TextUnits = androidx.compose.ui.unit.TextUnitKt under the renamed files' name: sp(int) = Int.sp (packed long).
package units;
public final class TextUnits {
    private TextUnits() {}
    public static long sp(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }
}
