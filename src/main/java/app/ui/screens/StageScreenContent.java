/*
 * Emits one of two Compose layouts, chosen by switchId. Any id other than 0 emits a full-size box
 * with a color at 0.72 alpha, holding c4_2.a with rounded top corners. The content of c4_2.a is a
 * new StageScreenContent with id 0 built from the same fields, so the id 0 branch is its body: a
 * padded column with a row of two texts and an icon button, followed by the stage list. items,
 * stageState, modifier and onSelect build the list content, onAction goes to the button, and
 * valueState is passed through to StageListContent.
 */
package app.ui.screens;

import java.util.ArrayList;

import theme.AppColors;
import ui.StageListContent;
import app.slider.c4_2;
import app.slider.k4_2;

public final class StageScreenContent implements zd.e_2 {
    public final int switchId;
    public final e2.v_2 modifier;
    public final ArrayList items;
    public final le.a0_2 stageState;
    public final zd.c_2 onSelect;
    public final zd.a_2 onAction;
    public final b3.j1_2 valueState;

    public StageScreenContent(e2.v_2 modifier, ArrayList items, le.a0_2 stageState, zd.c_2 onSelect,
            zd.a_2 onAction, b3.j1_2 valueState, int switchId) {
        this.switchId = switchId;
        this.modifier = modifier;
        this.items = items;
        this.stageState = stageState;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int id = switchId;
        kotlin.Unit unit = ld.e0_2.a;
        r3.m_2 modifierCompanion = r3.m_2.a;
        switch (id) {
            case 0:
                {
                    b3.m0_2 composer = (b3.m0_2) composerArg;
                    // When the low two bits of changed equal 2 and composer.B() is true, only
                    // composer.S() runs and nothing below is emitted. Other bit patterns, such as
                    // 0 or 3, run the full body.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.S();
                    } else {
                        c2.h0_2 fillWidth = c2.o1_2.c;
                        r3.p_2 columnModifier = c2.c_2.m(c2.c_2.w(fillWidth));
                        // The same 18 serves as a padding value of the outer column here and as
                        // the second padding value of the row below.
                        float padding = 18;
                        r3.p_2 paddedModifier = c2.c_2.v(columnModifier, 0.0F, padding, 0.0F, 0.0F, 13);
                        c2.d_2 verticalArrangement = c2.i_2.c;
                        r3.e_2 startAlignment = r3.b_2.l0;
                        c2.a0_2 columnPolicy = c2.y_2.a(verticalArrangement, startAlignment, composer, 0);
                        r4.c2_2 applier = composer.a;
                        // The key hash is read from composer.T before the node starts and is set
                        // on the node later through setKeyHash.
                        int keyHash = Long.hashCode(composer.T);
                        b3.x1_2 locals = composer.l();
                        r3.p_2 materialized = r3.a_2.c(composer, paddedModifier);
                        r4.y_2 nodeConstructor = r4.f_2.b;
                        // Each node follows this sequence: a0, then k with nodeConstructor when
                        // composer.S is true or k0 otherwise, then policy, locals, key hash and
                        // modifier through the r4.f_2 entries. The row and the text column repeat
                        // it, with s9.b_2.n receiving the key hash and afterKeyHash together.
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.k0();
                        }
                        r4.e_2 setPolicy = r4.f_2.e;
                        b3.t_2.F(composer, columnPolicy, setPolicy);
                        r4.e_2 setLocals = r4.f_2.d;
                        b3.t_2.F(composer, locals, setLocals);
                        Integer boxedKeyHash = keyHash;
                        r4.e_2 setKeyHash = r4.f_2.f;
                        b3.t_2.F(composer, boxedKeyHash, setKeyHash);
                        r4.d_2 afterKeyHash = r4.f_2.g;
                        b3.t_2.B(composer, afterKeyHash);
                        r4.e_2 setModifier = r4.f_2.c;
                        b3.t_2.F(composer, materialized, setModifier);
                        // The row spans fraction 1.0 of the width, with padding values 22, 18, 10
                        // and 8.
                        r3.p_2 rowModifier = c2.c_2.u(c2.o1_2.c(modifierCompanion, 1.0F), 22, padding, 10, 8);
                        r3.f_2 centerVertically = r3.b_2.j0;
                        c2.l1_2 rowPolicy = c2.k1_2.a(c2.i_2.a, centerVertically, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.T);
                        b3.x1_2 rowLocals = composer.l();
                        r3.p_2 rowMaterialized = r3.a_2.c(composer, rowModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, rowPolicy, setPolicy);
                        b3.t_2.F(composer, rowLocals, setLocals);
                        s9.b_2.n(rowKeyHash, composer, setKeyHash, composer, afterKeyHash);
                        b3.t_2.F(composer, rowMaterialized, setModifier);
                        // The weight is the constant 1.0F. Only a weight changed to 0 or below
                        // would reach the message call.
                        if (!(1.0F > 0.0)) {
                            d2.a_2.a("invalid weight; must be greater than zero");
                        }
                        c2.x0_2 weightModifier = new c2.x0_2(1.0F, true);
                        c2.a0_2 textColumnPolicy = c2.y_2.a(verticalArrangement, startAlignment, composer, 0);
                        int textKeyHash = Long.hashCode(composer.T);
                        b3.x1_2 textLocals = composer.l();
                        r3.p_2 textMaterialized = r3.a_2.c(composer, weightModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, textColumnPolicy, setPolicy);
                        b3.t_2.F(composer, textLocals, setLocals);
                        s9.b_2.n(textKeyHash, composer, setKeyHash, composer, afterKeyHash);
                        b3.t_2.F(composer, textMaterialized, setModifier);
                        // Two text calls follow: size 25 with g5.k_2.e0, then size 13 in
                        // AppColors.textSecondary.
                        k4_2.b("\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u044d\u0442\u0430\u043f", null, 0L,
                                bd.a_2.y(25), g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262062);
                        k4_2.b("\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u0432\u044b\u0431\u0435\u0440\u0438 \u0440\u0430\u0437\u0434\u0435\u043b, \u0437\u0430\u0442\u0435\u043c \u043a\u043e\u043d\u043a\u0440\u0435\u0442\u043d\u044b\u0439 \u0432\u0430\u0440\u0438\u0430\u043d\u0442.",
                                null, AppColors.textSecondary, bd.a_2.y(13), null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 24582, 0, 262122);
                        // Three a0 calls opened nodes above. The p(true) calls here, after the
                        // button and at the end of the branch, add up to the same three, so any
                        // node added in between needs its own a0 and p(true).
                        composer.p(true);
                        l3.g_2 buttonContent = StageScreenSingletons.iconButtonContent;
                        y2.l_2.e(onAction, null, false, null, null, buttonContent, composer, 1572864, 62);
                        composer.p(true);
                        r3.p_2 listModifier = c2.c_2.t(fillWidth, 14, 0.0F, 2);
                        c2.g_2 itemSpacing = c2.i_2.g(12);
                        // The group from X to p(false) wraps the stored list content. A new
                        // StageListContent with id 10 is built only when M() returns b3.m_2.a,
                        // meaning nothing is stored yet, or when a check of items, stageState,
                        // modifier or onSelect reports a change.
                        composer.X(-1224400529);
                        ArrayList list = items;
                        boolean listChanged = composer.h(list);
                        le.a0_2 scope = this.stageState;
                        // The non-short-circuit | runs every check on each pass, so the composer
                        // sees the same sequence of h and f calls even when an earlier check is
                        // already true.
                        boolean invalid = listChanged | composer.h(scope);
                        e2.v_2 state = modifier;
                        boolean invalid1 = invalid | composer.f(state);
                        zd.c_2 select = this.onSelect;
                        boolean invalid2 = invalid1 | composer.f(select);
                        Object remembered = composer.M();
                        if (invalid2 || remembered == b3.m_2.a) {
                            // valueState is not among the checked inputs, so a different
                            // valueState alone keeps the instance stored earlier.
                            remembered = new StageListContent(list, scope, state, select, valueState, 10);
                            composer.h0(remembered);
                        }
                        zd.c_2 listContent = (zd.c_2) remembered;
                        composer.p(false);
                        // Passes modifier as the state argument, along with listModifier (14 as
                        // its second value), item spacing 12 and the stored list content.
                        bd.a_2.f(24582, 492, composer, itemSpacing, null, state, null, listModifier, null, null,
                                listContent, false);
                        composer.p(true);
                    }
                    return unit;
                }
            default:
                {
                    b3.m0_2 composer = (b3.m0_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.S();
                    } else {
                        r3.p_2 scrimModifier = x1.n_2.g(c2.o1_2.c, y3.s_2.b(0.72F, y3.s_2.b), y3.y_2.b);
                        p4.o0_2 boxPolicy = c2.q_2.d(r3.b_2.g0, false);
                        int keyHash = Long.hashCode(composer.T);
                        b3.x1_2 locals = composer.l();
                        r3.p_2 materialized = r3.a_2.c(composer, scrimModifier);
                        r4.y_2 nodeConstructor = r4.f_2.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.k0();
                        }
                        b3.t_2.F(composer, boxPolicy, r4.f_2.e);
                        b3.t_2.F(composer, locals, r4.f_2.d);
                        b3.t_2.F(composer, keyHash, r4.f_2.f);
                        b3.t_2.B(composer, r4.f_2.g);
                        b3.t_2.F(composer, materialized, r4.f_2.c);
                        // The body is a new StageScreenContent with switchId 0 and the same
                        // fields, wrapped by l3.l_2.d under key 1160806376, so its content is the
                        // column built in case 0.
                        r3.p_2 sheetModifier = c2.o1_2.c(modifierCompanion, 1.0F).c(c2.o1_2.b);
                        float cornerRadius = 28;
                        float flatCorner = 0;
                        androidx.compose.foundation.shape.RoundedCornerShape defaultShape = i2.e_2.a;
                        // Sheet with rounded top corners and square bottom corners
                        c4_2.a(sheetModifier, new androidx.compose.foundation.shape.RoundedCornerShape(new i2.b_2(cornerRadius), new i2.b_2(cornerRadius),
                                new i2.b_2(flatCorner), new i2.b_2(flatCorner)),
                                y3.y_2.d(4279242770L), AppColors.textPrimary, 0.0F, 0.0F,
                                x1.n_2.a(1, y3.s_2.b(0.1F, y3.s_2.c)),
                                l3.l_2.d(1160806376, new StageScreenContent(modifier, items, this.stageState,
                                        this.onSelect, onAction, valueState, 0), composer), composer, 14156166,
                                48);
                        composer.p(true);
                    }
                    return unit;
                }
        }
    }
}
