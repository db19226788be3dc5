// Compose join: font.FontWeights = androidx.compose.ui.text.font.FontWeight.Companion constants under the renamed files' name: BOLD = Bold.
package font;
public final class FontWeights {
    private FontWeights() {}
    public static final androidx.compose.ui.text.font.FontWeight BOLD = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
}
