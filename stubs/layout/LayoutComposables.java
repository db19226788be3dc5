// Compose join: layout.LayoutComposables = layout.LayoutModifiers under HomeScreenContent's names: spacer(composer, m) = Spacer(m), paddingHv(m, horizontal, vertical) = Modifier.padding.
package layout;
public final class LayoutComposables {
    private LayoutComposables() {}
    public static void spacer(androidx.compose.runtime.Composer c, androidx.compose.ui.Modifier m) { LayoutModifiers.spacer(c, m); }
    public static ui.Modifier paddingHv(androidx.compose.ui.Modifier m, int horizontal, int vertical) { return LayoutModifiers.padding(m, horizontal, vertical); }
}
