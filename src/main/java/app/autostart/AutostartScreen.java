/*
 * Draws one expandable requirement entry. Its header node carries a ToggleStateAction on expanded.
 * Three nested nodes are opened with composer.a0() and filled by the same sequence of r4.f_2
 * setters: an outer one built with c2.i_2.g(10), a full-width one with the toggle action, and a
 * weighted inner one holding the title and status. The leading icon and colors depend on granted
 * first, then unchecked, and a chevron follows expanded. The guide fields are not drawn here; they
 * go to a CameraStateObserver that x_2.b shows according to expanded.
 */
package app.autostart;

import app.alarm.ui.ToggleStateAction;

import app.alarm.store.j1_2;
import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.alarm.store.x1_2;

import photo.ui.a0_2;
import photo.ui.k1_2;
import photo.ui.l1_2;
import photo.ui.o1_2;
import photo.ui.x0_2;
import photo.ui.y_2;

import e4.i0_2;

import java.util.List;

import ld.e0_2;

import app.util.q_2;

import qa.b0_2;

import r4.c2_2;

import s9.HashHelper;

import u1.x_2;

import app.slider.k4_2;
import app.slider.m1_2;

import y3.s_2;

import app.ui.theme.AppTheme;

public final class AutostartScreen implements zd.e_2 {
    /**
     * Boolean state read through getValue(). It picks the chevron icon and its label, drives
     * x_2.b, and is the target of the ToggleStateAction.
     */
    public final j1_2 expanded;
    /**
     * Overrides unchecked: when true, the icon, color and status text show the done state whatever
     * the other flags are.
     */
    public final boolean granted;
    /**
     * Read only when granted is false; it switches to the cached unchecked-circle icon and shows
     * description as the status.
     */
    public final boolean unchecked;
    public final String title;
    /**
     * May be null, in which case the status text falls back to description.
     */
    public final String subtitle;
    public final String description;
    public final String guideTitle;
    /**
     * These values, along with description, are only forwarded to the CameraStateObserver for the
     * expanded content.
     */
    public final List guideSteps;
    public final boolean requiresManualConfirmation;
    public final List previewRows;
    public final String buttonText;
    public final zd.a_2 onConfirm;

    public AutostartScreen(j1_2 expanded, boolean granted, boolean unchecked, String title, String subtitle, String description, String guideTitle, List guideSteps, boolean requiresManualConfirmation, List previewRows, String buttonText, zd.a_2 onConfirm) {
        this.expanded = expanded;
        this.granted = granted;
        this.unchecked = unchecked;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.guideTitle = guideTitle;
        this.guideSteps = guideSteps;
        this.requiresManualConfirmation = requiresManualConfirmation;
        this.previewRows = previewRows;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        m0_2 composer = (m0_2) composerObj;
        // The whole body runs unless the low two bits of the mask equal 2 and composer.B() returns
        // true; in that case only composer.S() is called.
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.B()) {
            c2.g_2 spacing = c2.i_2.g(10);
            r3.e_2 verticalAlignment = r3.b_2.l0;
            a0_2 rowPolicy = y_2.a(spacing, verticalAlignment, composer, 6);
            c2_2 theme = composer.a;
            int compositeKeyHash = Long.hashCode(composer.T);
            x1_2 currentCompositionLocalMapIfScope = composer.l();
            r3.m_2 baseModifier = r3.m_2.a;
            r3.p_2 materializedModifier = r3.a_2.c(composer, baseModifier);
            r4.g_2.Q.getClass();
            r4.y_2 modifier = r4.f_2.b;
            // Each node opens with composer.a0(). Then composer.k(modifier) runs if composer.S is
            // true, and composer.k0() runs otherwise. The t_2.F setters then follow in the same
            // order for all three nodes.
            composer.a0();
            if (composer.S) {
                composer.k(modifier);
            } else {
                composer.k0();
            }
            r4.e_2 function2 = r4.f_2.e;
            t_2.F(composer, rowPolicy, function2);
            r4.e_2 function22 = r4.f_2.d;
            t_2.F(composer, currentCompositionLocalMapIfScope, function22);
            // The key hash is boxed so it can go through t_2.F like the other values. The two
            // later nodes do these same steps through HashHelper.setCompositeKeyHash.
            Integer boxedKeyHash = compositeKeyHash;
            r4.e_2 function23 = r4.f_2.f;
            t_2.F(composer, boxedKeyHash, function23);
            r4.d_2 function0 = r4.f_2.g;
            t_2.B(composer, function0);
            r4.e_2 function24 = r4.f_2.c;
            t_2.F(composer, materializedModifier, function24);
            r3.p_2 fillWidthModifier = o1_2.c(baseModifier, 1.0f);
            // Paired with the composer.p(false) below; the cached action is read and stored
            // between the two calls.
            composer.X(5004770);
            j1_2 mutableState = this.expanded;
            boolean changed = composer.f(mutableState);
            Object cached = composer.M();
            // A new ToggleStateAction(9, expanded) is made only when composer.f reports that
            // expanded changed or the slot holds the b3.m_2.a sentinel; otherwise the stored
            // instance is reused.
            if (changed || cached == b3.m_2.a) {
                cached = new ToggleStateAction(9, mutableState);
                composer.h0(cached);
            }
            zd.a_2 action = (zd.a_2) cached;
            composer.p(false);
            r3.p_2 clickableModifier = x1.n_2.j(fillWidthModifier, false, null, null, action, 15);
            r3.f_2 vertical = r3.b_2.j0;
            l1_2 columnPolicy = k1_2.a(c2.i_2.a, vertical, composer, 48);
            int compositeKeyHash2 = Long.hashCode(composer.T);
            x1_2 currentCompositionLocalMapIfScope2 = composer.l();
            r3.p_2 materializedModifier2 = r3.a_2.c(composer, clickableModifier);
            composer.a0();
            if (composer.S) {
                composer.k(modifier);
            } else {
                composer.k0();
            }
            t_2.F(composer, columnPolicy, function2);
            t_2.F(composer, currentCompositionLocalMapIfScope2, function22);
            HashHelper.setCompositeKeyHash(compositeKeyHash2, composer, function23, composer, function0);
            t_2.F(composer, materializedModifier2, function24);
            androidx.compose.ui.graphics.vector.ImageVector icon;
            // Precedence is granted, then unchecked, then the info icon. For example, granted
            // false with unchecked true gives the unchecked circle.
            if (this.granted) {
                icon = q_2.o();
            } else if (this.unchecked) {
                icon = b0_2.Y;
                // b0_2.Y is a static slot. The path is built when the slot is null, and the stored
                // icon is reused by later entries.
                if (icon == null) {
                    // Rounded.RadioButtonUnchecked, built once and cached
                    e4.e_2 iconBuilder = new e4.e_2("Rounded.RadioButtonUnchecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFill = i0_2.a;
                    androidx.compose.ui.graphics.SolidColor fill = y3.BrushAliasesKt.o0_2(s_2.b);
                    e4.g_2 path = new e4.g_2(0);
                    path.r(12.0F, 2.0F);
                    path.k(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.t(4.48F, 10.0F, 10.0F, 10.0F);
                    path.t(10.0F, -4.48F, 10.0F, -10.0F);
                    path.s(17.52F, 2.0F, 12.0F, 2.0F);
                    path.j();
                    path.r(12.0F, 20.0F);
                    path.l(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                    path.t(3.58F, -8.0F, 8.0F, -8.0F);
                    path.t(8.0F, 3.58F, 8.0F, 8.0F);
                    path.t(-3.58F, 8.0F, -8.0F, 8.0F);
                    path.j();
                    e4.e_2.a(iconBuilder, path.a, fill);
                    icon = b0_2.Y = iconBuilder.b();
                }
            } else {
                icon = be.a_2.a;
                // Same lazy static caching as the unchecked icon, using be.a_2.a as the slot.
                if (icon == null) {
                    // Rounded.Info, built once and cached
                    e4.e_2 iconBuilder = new e4.e_2("Rounded.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFill = i0_2.a;
                    androidx.compose.ui.graphics.SolidColor fill = y3.BrushAliasesKt.o0_2(s_2.b);
                    e4.g_2 path = new e4.g_2(0);
                    path.r(12.0F, 2.0F);
                    path.k(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.t(4.48F, 10.0F, 10.0F, 10.0F);
                    path.t(10.0F, -4.48F, 10.0F, -10.0F);
                    path.s(17.52F, 2.0F, 12.0F, 2.0F);
                    path.j();
                    path.r(12.0F, 17.0F);
                    path.l(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                    path.w(-4.0F);
                    path.l(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                    path.t(1.0F, 0.45F, 1.0F, 1.0F);
                    path.w(4.0F);
                    path.l(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                    path.j();
                    path.r(13.0F, 9.0F);
                    path.o(-2.0F);
                    path.p(11.0F, 7.0F);
                    path.o(2.0F);
                    path.w(2.0F);
                    path.j();
                    e4.e_2.a(iconBuilder, path.a, fill);
                    icon = iconBuilder.b();
                    be.a_2.a = icon;
                }
            }
            // The icon and the status text follow the same rule: success color only when granted,
            // muted otherwise, including the unchecked case.
            long iconColor = this.granted ? AppTheme.successColor : AppTheme.mutedColor;
            m1_2.b(icon, null, null, iconColor, composer, 48, 4);
            if (!(1.0F > 0.0)) {
                d2.a_2.a("invalid weight; must be greater than zero");
            }
            r3.p_2 weightModifier = c2.c_2.v(new x0_2(1.0f, true), 12, 0.0f, 0.0f, 0.0f, 14);
            a0_2 innerPolicy = y_2.a(c2.i_2.c, verticalAlignment, composer, 0);
            int compositeKeyHash3 = Long.hashCode(composer.T);
            x1_2 currentCompositionLocalMapIfScope3 = composer.l();
            r3.p_2 materializedModifier3 = r3.a_2.c(composer, weightModifier);
            composer.a0();
            if (composer.S) {
                composer.k(modifier);
            } else {
                composer.k0();
            }
            t_2.F(composer, innerPolicy, function2);
            t_2.F(composer, currentCompositionLocalMapIfScope3, function22);
            HashHelper.setCompositeKeyHash(compositeKeyHash3, composer, function23, composer, function0);
            t_2.F(composer, materializedModifier3, function24);
            k4_2.b(this.title, null, AppTheme.titleColor, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
            // Granted gives a fixed done label, unchecked gives description, and otherwise
            // subtitle is used unless it is null. For example, granted false, unchecked false and
            // subtitle null yield description.
            String statusText = this.granted ? "Готово" : this.unchecked ? this.description : (this.subtitle != null ? this.subtitle : this.description);
            long statusColor = this.granted ? AppTheme.successColor : AppTheme.mutedColor;
            k4_2.b(statusText, null, statusColor, bd.a_2.y(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // Pairs with the third composer.a0(), so the chevron below is emitted after the
            // title-and-status node is closed.
            composer.p(true);
            // Reads expanded twice, once for the icon and once for its label, which reads Collapse
            // when expanded and Expand otherwise.
            m1_2.b(((Boolean) this.expanded.getValue()).booleanValue() ? a.a_2.u() : ac.e_2.T(), ((Boolean) this.expanded.getValue()).booleanValue() ? "Свернуть" : "Развернуть", null, AppTheme.mutedColor, composer, 0, 4);
            // Pairs with the second composer.a0(), so the expanded content below comes after the
            // header node closes.
            composer.p(true);
            // Visibility follows expanded. The content lambda, keyed 1683246521, wraps a
            // CameraStateObserver built from this entry's guide fields, with enter and exit specs
            // from u1.m0_2.
            x_2.b(((Boolean) this.expanded.getValue()).booleanValue(), null, u1.m0_2.b(null, 3).a(u1.m0_2.a()), u1.m0_2.c(null, 3).a(u1.m0_2.d()), null, l3.l_2.d(1683246521, new CameraStateObserver(this.description, this.guideTitle, this.guideSteps, this.requiresManualConfirmation, this.previewRows, this.buttonText, this.onConfirm), composer), composer, 1600518);
            // Closes the first node, balancing the three composer.a0() calls above.
            composer.p(true);
        } else {
            composer.S();
        }
        return e0_2.a;
    }
}
