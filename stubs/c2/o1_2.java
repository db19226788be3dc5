// Compose join: c2.o1_2 = androidx.compose.foundation.layout.SizeKt as R8 left it: b and c = the shared FillWholeMaxHeight and FillWholeMaxSize elements (R8 keeps SizeKt's field order: width, height, size; typed c2.h0_2), c(m, f) = fillMaxWidth(f), d(m, dp) = height(dp).
package c2;

import androidx.compose.ui.Modifier;

public class o1_2 {
    protected o1_2() {}
    /** FillWholeMaxHeight (the step picker's sheet, StageScreenContent: fillMaxWidth(1f) then this) */
    public static final h0_2 b = new h0_2(ModifierJoin.fillMaxHeight());
    /** FillWholeMaxSize (the step picker's scrim; the runner's game surface, GameSurfaceContent) */
    public static final h0_2 c = new h0_2(ModifierJoin.fillMaxSize());
    /** fillMaxWidth(fraction) */
    public static r3.p_2 c(Modifier m, float fraction) { return ModifierJoin.fillMaxWidth(m, fraction); }
    /** height(dp) */
    public static r3.p_2 d(Modifier m, float height) { return ModifierJoin.height(m, height); }
    /** sizeIn(minWidth, minHeight, maxWidth, maxHeight); NaN is Dp.Unspecified */
    public static r3.p_2 k(Modifier m, float minWidth, float minHeight, float maxWidth, float maxHeight) { return ModifierJoin.sizeIn(m, minWidth, minHeight, maxWidth, maxHeight); }
    /** heightIn(min, max); NaN is Dp.Unspecified */
    public static r3.p_2 a(Modifier m, float min, float max) { return ModifierJoin.heightIn(m, min, max); }
    /** size(dp) */
    public static r3.p_2 i(Modifier m, float size) { return ModifierJoin.size(m, size); }
    /** height(dp) as the news result's ActionButton gives it (R8's second height outline) */
    public static r3.p_2 e(Modifier m, float height) { return ModifierJoin.height(m, height); }
}
