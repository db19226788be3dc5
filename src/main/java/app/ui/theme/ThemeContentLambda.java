/*
 * Captures one set of CameraUtilsKt.ActionButton arguments and replays them when invoked with a
 * composer, returning e0_2.a.
 */
package app.ui.theme;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import app.camera3.CameraUtilsKt;

import ld.e0_2;

import r3.p_2;

import zd.a_2;
import zd.e_2;

public final class ThemeContentLambda implements e_2 {
    public final String text;
    public final a_2 onClick;
    public final p_2 modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes changed and defaults first, unlike the field order, so callers must
     * follow this parameter order.
     */
    public ThemeContentLambda(int changed, int defaults, String text, p_2 modifier, a_2 onClick, boolean enabled) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m0_2 composer = (m0_2) o;
        ((Integer) o2).intValue();
        // changed | 1 sets the lowest bit before t_2.G, so 6 becomes 7; the second invoke argument
        // is unboxed and then ignored.
        CameraUtilsKt.ActionButton(this.text, this.onClick, this.modifier, this.enabled, composer, t_2.G(this.changed | 1), this.defaults);
        return e0_2.a;
    }
}
