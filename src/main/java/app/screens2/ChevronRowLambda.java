/*
 * Draws either plain text from TAG or, for value 0, a row with weighted text and a trailing
 * chevron icon. The row follows a fixed node sequence: start with a0(), create or reuse the node,
 * apply measure policy, composition locals, key hash and modifier, emit the children, then close
 * with p(true). The chevron vector is built on first use and cached in the static b0_2.X, so later
 * compositions reuse it.
 */
package app.screens2;

import app.ui.theme.AppTheme;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.alarm.store.x1_2;

import photo.ui.k1_2;
import photo.ui.l1_2;
import photo.ui.x0_2;

import e4.i0_2;

import ld.e0_2;

import qa.b0_2;

import r3.p_2;

import r4.y_2;

import app.slider.k4_2;
import app.slider.m1_2;

import y3.s_2;

public final class ChevronRowLambda implements zd.e_2 {
    public final String TAG;
    /**
     * Branch selector: 0 draws the chevron row; 1 and every other value draw only the TAG text,
     * through two identical branches.
     */
    public final int value;

    public ChevronRowLambda(String str, int i) {
        this.value = i;
        this.TAG = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.value) {
            case 1:
                m0_2 composer = (m0_2) obj;
                // With flags whose low two bits are 2 and composer.B() true, the group is skipped
                // through composer.S() and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                    return e0_2.a;
                }
                k4_2.b(this.TAG, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return e0_2.a;
            default:
                m0_2 composer2 = (m0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.S();
                    return e0_2.a;
                }
                k4_2.b(this.TAG, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                return e0_2.a;
            case 0:
                m0_2 composer3 = (m0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.S();
                    return e0_2.a;
                }
                // Row measure policy built from arrangement c2.i_2.a and vertical alignment
                // r3.b_2.j0; it is applied to the node further down.
                l1_2 rowScope = k1_2.a(c2.i_2.a, r3.b_2.j0, composer3, 48);
                // The composer's long key is folded to an int here and stored on the node later as
                // its key hash.
                int hashCodeOfKey = Long.hashCode(composer3.T);
                x1_2 currentCompositionLocalMap = composer3.l();
                p_2 modifier = r3.a_2.c(composer3, r3.m_2.a);
                y_2 constructor = r4.f_2.b;
                composer3.a0();
                // When composer.S is set, a new node is made from constructor r4.f_2.b; otherwise
                // composer.k0() is called and the existing node is kept.
                if (composer3.S) {
                    composer3.k(constructor);
                } else {
                    composer3.k0();
                }
                // These setters must run after the node is opened and before any child is emitted;
                // the children below belong to this row.
                t_2.F(composer3, rowScope, r4.f_2.e);
                t_2.F(composer3, currentCompositionLocalMap, r4.f_2.d);
                Integer modifier2 = Integer.valueOf(hashCodeOfKey);
                r4.e_2 function2 = r4.f_2.f;
                t_2.F(composer3, modifier2, function2);
                t_2.B(composer3, r4.f_2.g);
                t_2.F(composer3, modifier, r4.f_2.c);
                // The literal weight 1.0 passes this check, so the error path is not reached.
                if (!(1.0F > 0.0)) {
                    d2.a_2.a("invalid weight; must be greater than zero");
                }
                // The text gets weight 1 with fill true, so it takes the width the icon leaves and
                // pushes the chevron to the end.
                x0_2 weight = new x0_2(1.0F, true);
                k4_2.b(this.TAG, weight, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262140);
                androidx.compose.ui.graphics.vector.ImageVector imageVector = b0_2.X;
                // The vector is built only while the cache is null, so the path and builder work
                // below runs once and later calls reuse the stored vector.
                if (imageVector == null) {
                    // The vector is named "Rounded.ChevronRight" and uses a 24 by 24 size and
                    // viewport.
                    e4.e_2 imageVectorBuilder = new e4.e_2("Rounded.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = i0_2.a;
                    androidx.compose.ui.graphics.SolidColor solidColor = y3.BrushAliasesKt.o0_2(s_2.b);
                    e4.g_2 pathBuilder = new e4.g_2(0);
                    // The outline commands are appended in order, j() closes the path, and the
                    // result is added to the builder with the solid fill from s_2.b.
                    pathBuilder.r(9.29f, 6.71f);
                    pathBuilder.l(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
                    pathBuilder.p(13.17f, 12.0f);
                    pathBuilder.q(-3.88f, 3.88f);
                    pathBuilder.l(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
                    pathBuilder.l(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
                    pathBuilder.q(4.59f, -4.59f);
                    pathBuilder.l(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                    pathBuilder.p(10.7f, 6.7f);
                    pathBuilder.l(-0.38f, -0.38f, -1.02f, -0.38f, -1.41f, 0.01f);
                    pathBuilder.j();
                    e4.e_2.a(imageVectorBuilder, pathBuilder.a, solidColor);
                    imageVector = imageVectorBuilder.b();
                    // Storing the vector here makes the null check above false on every later
                    // composition.
                    b0_2.X = imageVector;
                }
                // The icon has no content description and is tinted with
                // AppTheme.cardBackgroundColor.
                m1_2.b(imageVector, null, null, AppTheme.cardBackgroundColor, composer3, 48, 4);
                // Closes the row opened by a0() above; it must come after both children.
                composer3.p(true);
                return e0_2.a;
        }
    }
}
