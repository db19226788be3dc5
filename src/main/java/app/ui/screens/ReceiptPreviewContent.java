/*
 * Composable content lambda with two layouts, selected by classId. Case 0 emits a row: the Bitmap,
 * or a placeholder box with content drawn in AppTheme.errorColor when the Bitmap is null; then a
 * column holding the "Ракурс" label and "Фото сохранено"; then a y2.l_2.e element that runs the
 * stored action. Case 1 emits a column: first a row with the "Фраза" label and, only when the
 * repository holds more than one entry, a y2.l_2.e with ButtonPresets.removeButtonContent; then
 * bd.a_2.d, given the String and a FieldUpdateHandler callback. Both labels pass $value + 1 to
 * k3.c_2.h.
 */
package app.ui.screens;

import android.graphics.Bitmap;
import app.ui.theme.AppTheme;
import app.slider.k4_2;

/**
 * The constructor chosen fixes classId, and with it what $index and $data hold: a Bitmap and an
 * action for 0, a String and a p3.q_2 (its Java view DeckRepository) for 1.
 */
public final class ReceiptPreviewContent implements zd.e_2 {
    /**
     * Set to 0 or 1 by the constructor; invoke() treats every value other than 0 as the
     * DeckRepository layout.
     */
    public final int classId;
    public final Object $index;
    /**
     * Index of the item. Labels are built from $value + 1, so $value 2 gives the number 3.
     */
    public final int $value;
    public final Object $data;

    public ReceiptPreviewContent(Bitmap bitmap, int i, zd.a_2 action) {
        this.classId = 0;
        this.$index = bitmap;
        this.$value = i;
        this.$data = action;
    }

    public ReceiptPreviewContent(String str, app.photo.model.DeckRepository deckRepository, int i) {
        this.classId = 1;
        this.$index = str;
        this.$data = deckRepository;
        this.$value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                b3.m0_2 composer = (b3.m0_2) obj;
                // When the low two bits of obj2 equal 2 and composer.B() returns true, only
                // composer.S() runs and nothing below is emitted. Any other obj2 emits the whole
                // layout.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                } else {
                    r3.f_2 start = r3.b_2.j0;
                    c2.g_2 horizontalOrVerticalSpacedBy = c2.i_2.g(12);
                    Bitmap bitmap = (Bitmap) this.$index;
                    zd.a_2 action = (zd.a_2) this.$data;
                    // Each node here is built in the same order: composer.a0(), then
                    // k(constructor) or k0(), then the setters for policy, local map, hash,
                    // r4.f_2.g and materialized modifier. Every such node is later matched by a
                    // composer.p(true).
                    c2.l1_2 rowPolicy = c2.k1_2.a(horizontalOrVerticalSpacedBy, start, composer, 54);
                    int iHashCode = Long.hashCode(composer.T);
                    b3.x1_2 localMap = composer.l();
                    r3.m_2 emptyModifier = r3.m_2.a;
                    r3.p_2 modifierMaterialize = r3.a_2.c(composer, emptyModifier);
                    r4.y_2 constructor = r4.f_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.k0();
                    }
                    r4.e_2 nodeSetter = r4.f_2.e;
                    b3.t_2.F(composer, rowPolicy, nodeSetter);
                    r4.e_2 nodeSetter2 = r4.f_2.d;
                    b3.t_2.F(composer, localMap, nodeSetter2);
                    r4.e_2 nodeSetter3 = r4.f_2.f;
                    b3.t_2.F(composer, Integer.valueOf(iHashCode), nodeSetter3);
                    r4.d_2 nodeSetter4 = r4.f_2.g;
                    b3.t_2.B(composer, nodeSetter4);
                    r4.e_2 nodeSetter5 = r4.f_2.c;
                    b3.t_2.F(composer, modifierMaterialize, nodeSetter5);
                    int i = this.$value;
                    // A null Bitmap goes to the placeholder branch. Both branches pass
                    // c2.o1_2.i(emptyModifier, 82) and i2.e_2.a(16), so the image and the
                    // placeholder get the same modifier arguments.
                    if (bitmap != null) {
                        // Each branch uses its own composer.X key and matches it with the
                        // composer.p(false) at its end.
                        composer.X(2020209682);
                        x1.n_2.d(new y3.f_2(bitmap), k3.c_2.h(i + 1, "Ракурс "),
                                v3.g_2.b(c2.o1_2.i(emptyModifier, 82), i2.e_2.a(16)), composer, 24576);
                        composer.p(false);
                    } else {
                        composer.X(2020526502);
                        r3.p_2 modifierPlaceholder = x1.n_2.g(c2.o1_2.i(emptyModifier, 82), y3.s_2.b(0.05F, y3.s_2.c), i2.e_2.a(16));
                        p4.o0_2 boxPolicy = c2.q_2.d(r3.b_2.d0, false);
                        int iHashCode2 = Long.hashCode(composer.T);
                        b3.x1_2 localMap2 = composer.l();
                        r3.p_2 modifierMaterialize2 = r3.a_2.c(composer, modifierPlaceholder);
                        composer.a0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, boxPolicy, nodeSetter);
                        b3.t_2.F(composer, localMap2, nodeSetter2);
                        s9.b_2.n(iHashCode2, composer, nodeSetter3, composer, nodeSetter4);
                        b3.t_2.F(composer, modifierMaterialize2, nodeSetter5);
                        // The placeholder content sits inside its own box node, which is why this
                        // branch needs an extra composer.p(true) before its composer.p(false).
                        y2.m1_2.b(p0.q_2.q(), null, null, AppTheme.errorColor, composer, 48, 4);
                        composer.p(true);
                        composer.p(false);
                    }
                    float f = 1.0f;
                    if (!(f > 0.0d)) {
                        d2.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The column's modifier is this c2.x0_2, built from 1.0 and true, instead of
                    // the emptyModifier used by the row.
                    c2.x0_2 weightElement = new c2.x0_2(f, true);
                    c2.a0_2 columnPolicy = c2.y_2.a(c2.i_2.c, r3.b_2.l0, composer, 0);
                    int iHashCode3 = Long.hashCode(composer.T);
                    b3.x1_2 localMap3 = composer.l();
                    r3.p_2 modifierMaterialize3 = r3.a_2.c(composer, weightElement);
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.k0();
                    }
                    b3.t_2.F(composer, columnPolicy, nodeSetter);
                    b3.t_2.F(composer, localMap3, nodeSetter2);
                    s9.b_2.n(iHashCode3, composer, nodeSetter3, composer, nodeSetter4);
                    b3.t_2.F(composer, modifierMaterialize3, nodeSetter5);
                    // The same k3.c_2.h(i + 1, "Ракурс ") text that is given to the image above.
                    k4_2.b(k3.c_2.h(i + 1, "Ракурс "), null, 0L, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    // Lies outside the Bitmap check, so this line is emitted in both the image
                    // case and the placeholder case.
                    k4_2.b("Фото сохранено", null, AppTheme.errorColor, bd.a_2.y(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                    // Closes the column before the button, so the button becomes the column's
                    // sibling inside the row.
                    composer.p(true);
                    // The constructor's action goes straight to y2.l_2.e without a remembered
                    // copy; the composer.p(true) after it closes the row.
                    y2.l_2.e(action, null, false, null, null, ButtonPresets.skipStyle, composer, 1572864, 62);
                    composer.p(true);
                }
                return ld.e0_2.a;
            }
            default: {
                b3.m0_2 composer = (b3.m0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                } else {
                    c2.g_2 spacedBy = c2.i_2.g(8);
                    String str = (String) this.$index;
                    app.photo.model.DeckRepository deckRepository = (app.photo.model.DeckRepository) this.$data;
                    // The outer column uses spacing 8. Its children are the row holding the label
                    // and optional remove control, followed by the bd.a_2.d element.
                    c2.a0_2 columnPolicy = c2.y_2.a(spacedBy, r3.b_2.l0, composer, 6);
                    r4.c2_2 applier = composer.a;
                    int iHashCode4 = Long.hashCode(composer.T);
                    b3.x1_2 localMap4 = composer.l();
                    r3.m_2 emptyModifier = r3.m_2.a;
                    r3.p_2 modifierMaterialize4 = r3.a_2.c(composer, emptyModifier);
                    r4.y_2 constructor2 = r4.f_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor2);
                    } else {
                        composer.k0();
                    }
                    r4.e_2 nodeSetter6 = r4.f_2.e;
                    b3.t_2.F(composer, columnPolicy, nodeSetter6);
                    r4.e_2 nodeSetter7 = r4.f_2.d;
                    b3.t_2.F(composer, localMap4, nodeSetter7);
                    r4.e_2 nodeSetter8 = r4.f_2.f;
                    b3.t_2.F(composer, Integer.valueOf(iHashCode4), nodeSetter8);
                    r4.d_2 nodeSetter9 = r4.f_2.g;
                    b3.t_2.B(composer, nodeSetter9);
                    r4.e_2 nodeSetter10 = r4.f_2.c;
                    b3.t_2.F(composer, modifierMaterialize4, nodeSetter10);
                    r3.f_2 center = r3.b_2.j0;
                    c2.l1_2 rowPolicy = c2.k1_2.a(c2.i_2.a, center, composer, 48);
                    int iHashCode5 = Long.hashCode(composer.T);
                    b3.x1_2 localMap5 = composer.l();
                    r3.p_2 modifierMaterialize5 = r3.a_2.c(composer, emptyModifier);
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor2);
                    } else {
                        composer.k0();
                    }
                    b3.t_2.F(composer, rowPolicy, nodeSetter6);
                    b3.t_2.F(composer, localMap5, nodeSetter7);
                    s9.b_2.n(iHashCode5, composer, nodeSetter8, composer, nodeSetter9);
                    b3.t_2.F(composer, modifierMaterialize5, nodeSetter10);
                    int i2 = this.$value;
                    String strFormat = k3.c_2.h(i2 + 1, "Фраза ");
                    float f2 = 1.0f;
                    if (!(f2 > 0.0d)) {
                        d2.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The label takes a c2.x0_2(1.0, true) modifier and sits ahead of the remove
                    // control in the same row.
                    k4_2.b(strFormat, new c2.x0_2(f2, true), 0L, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262076);
                    composer.X(-606006478);
                    // The remove control is added only when size() is above 1. With a single entry
                    // (size 1) nothing is emitted, but the surrounding composer.X /
                    // composer.p(false) pair still runs.
                    int size = deckRepository.size();
                    b3.f_2 empty = b3.m_2.a;
                    if (size > 1) {
                        composer.X(-1633490746);
                        // The non-short-circuit | makes both composer.f and composer.d run on
                        // every pass. The stored DeckIndexRemover is replaced when either returns
                        // true or the slot still holds the b3.m_2.a sentinel; otherwise the
                        // earlier one is reused.
                        boolean z3 = composer.f(deckRepository) | composer.d(i2);
                        Object objRememberedValue = composer.M();
                        if (z3 || objRememberedValue == empty) {
                            objRememberedValue = new DeckIndexRemover(deckRepository, i2, 3);
                            composer.h0(objRememberedValue);
                        }
                        zd.a_2 action2 = (zd.a_2) objRememberedValue;
                        composer.p(false);
                        y2.l_2.e(action2, null, false, null, null, ButtonPresets.removeButtonContent, composer, 1572864, 62);
                    }
                    composer.p(false);
                    // Closes the row, so the remembered callback and bd.a_2.d below become
                    // children of the outer column.
                    composer.p(true);
                    composer.X(-1633490746);
                    // Same keys and sentinel rule as the remover, applied here to the update
                    // callback.
                    boolean z4 = composer.f(deckRepository) | composer.d(i2);
                    Object objRememberedValue2 = composer.M();
                    if (z4 || objRememberedValue2 == empty) {
                        // Built from deckRepository.list rather than the repository itself, with
                        // the same index and 2 as its third argument.
                        objRememberedValue2 = new FieldUpdateHandler(deckRepository.list, i2, 2);
                        composer.h0(objRememberedValue2);
                    }
                    zd.c_2 function1 = (zd.c_2) objRememberedValue2;
                    composer.p(false);
                    // function1 is the only callback given to bd.a_2.d. str is a final field, so
                    // it stays the same for this object's lifetime.
                    bd.a_2.d(str, function1, "Текст для набора", null, false, 0, 0, composer, 384, 120);
                    composer.p(true);
                }
                return ld.e0_2.a;
            }
        }
    }
}
