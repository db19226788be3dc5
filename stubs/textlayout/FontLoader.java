// Compose join: textlayout.FontLoader = androidx.compose.ui.unit.Density, a subtype of the real interface.
package textlayout;

public interface FontLoader extends androidx.compose.ui.unit.Density {
}
