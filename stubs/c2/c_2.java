// Compose join: c2.c_2 = R8-merged foundation layout statics: padding variants (r all, s horizontal/vertical, t its $default, u start/top/end/bottom, v its $default), e aspectRatio, d Spacer; w statusBarsPadding, m navigationBarsPadding, a BoxWithConstraints (NewsLayoutJoin).
package c2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class c_2 {
    protected c_2() {}
    /** padding(all) */
    public static r3.p_2 r(Modifier m, float all) { return ModifierJoin.padding(m, all); }
    /** r with the padding as the whole number the decompiled Kotlin writes it (GameScreenContent kind 0). */
    public static r3.p_2 r(Modifier m, int all) { return r(m, (float) all); }
    /** padding(horizontal, vertical) */
    public static r3.p_2 s(Modifier m, float horizontal, float vertical) { return ModifierJoin.padding(m, horizontal, vertical); }
    /** padding$default(horizontal, vertical, mask): a set bit leaves that side at 0.dp */
    public static r3.p_2 t(Modifier m, float horizontal, float vertical, int mask) {
        return ModifierJoin.padding(m, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }
    /** the same with the horizontal padding as an Int, as DeckSummaryContent passes it */
    public static r3.p_2 t(Modifier m, int horizontal, float vertical, int mask) { return t(m, (float) horizontal, vertical, mask); }
    /** padding(start, top, end, bottom) */
    public static r3.p_2 u(Modifier m, float start, float top, float end, float bottom) { return ModifierJoin.padding(m, start, top, end, bottom); }
    /** padding$default(start, top, end, bottom, mask): a set bit leaves that side at 0.dp */
    public static r3.p_2 v(Modifier m, float start, float top, float end, float bottom, int mask) {
        return ModifierJoin.padding(m, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom);
    }
    /** padding$default with a whole number of dp for start, as Kotlin callers pass it */
    public static r3.p_2 v(Modifier m, int start, float top, float end, float bottom, int mask) { return v(m, (float) start, top, end, bottom, mask); }
    /** padding(paddingValues) */
    public static r3.p_2 A(Modifier m, androidx.compose.foundation.layout.PaddingValues values) { return ModifierJoin.padding(m, values); }
    /** aspectRatio(ratio) */
    public static r3.p_2 e(Modifier m, float ratio) { return ModifierJoin.aspectRatio(m, ratio); }
    /** Spacer(modifier) (R8 moved the composer first and dropped $changed) */
    public static void d(Composer c, Modifier m) {
        androidx.compose.foundation.layout.SpacerKt.Spacer((Modifier) join.Join.unhold(m), b3.m0_2.real(c), 0);
        b3.m0_2.sync(c);
    }
    /** padding$default(start, top, end, mask) with bottom folded to 0.dp by R8 (the news result's top bar: mask 10) */
    public static r3.p_2 u(Modifier m, float start, float top, float end, int mask) { return v(m, start, top, end, 0f, mask); }
    /** statusBarsPadding() */
    public static r3.p_2 w(Modifier m) { return NewsLayoutJoin.statusBarsPadding(m); }
    /** navigationBarsPadding() */
    public static r3.p_2 m(Modifier m) { return NewsLayoutJoin.navigationBarsPadding(m); }
    /** imePadding() (the own-deck editor, QuizCardEditorContent) */
    public static r3.p_2 j(Modifier m) { return NewsLayoutJoin.imePadding(m); }
    /** BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints = false, content) with $changed (R8 dropped the default mask) */
    public static void a(Modifier m, androidx.compose.ui.Alignment contentAlignment, Object content, Composer c, int changed) {
        androidx.compose.ui.Alignment alignment = (androidx.compose.ui.Alignment) join.Join.unhold(contentAlignment);
        androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints((Modifier) join.Join.unhold(m),
            alignment == null ? androidx.compose.ui.Alignment.Companion.getTopStart() : alignment, false,
            (kotlin.jvm.functions.Function3) join.Join.adapt(content), b3.m0_2.real(c), changed, 0);
        b3.m0_2.sync(c);
    }
}
