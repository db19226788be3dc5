// Compose join: typography.IntId = androidx.compose.ui.text.font.FontWeight.Companion constants under the renamed files' name: bodyStyle, STRONG and EMPHASIS = SemiBold (the cards' titles; g5.k_2.e0). The first commit also names it fonts.IntId (RepeatSettingsContent): a package fonts at the class path's root hides the fonts/ folder Robolectric loads the system fonts from, so that import points here.
package typography;
public final class IntId {
    private IntId() {}
    public static final androidx.compose.ui.text.font.FontWeight bodyStyle = g5.k_2.e0;
    public static final androidx.compose.ui.text.font.FontWeight STRONG = g5.k_2.e0;
    public static final androidx.compose.ui.text.font.FontWeight EMPHASIS = g5.k_2.e0;
    /** HomeScreenContent's name (the built-in questions card's title, the shutdown notice) */
    public static final androidx.compose.ui.text.font.FontWeight DEFAULT = g5.k_2.e0;
}
