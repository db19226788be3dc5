/*
 * Captures one set of CameraUtilsKt.LabeledTextField arguments and replays them when invoked with
 * a composer, returning e0_2.a. The second invoke argument must be a non-null Integer, but its
 * value is discarded.
 */
package app.ui.theme;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import app.camera3.CameraUtilsKt;

import ld.e0_2;

import r3.p_2;

import zd.c_2;
import zd.e_2;

public final class ThemeOverlayLambda implements e_2 {
    public final String value;
    public final c_2 onValueChange;
    public final String label;
    public final p_2 modifier;
    public final boolean enabled;
    public final int option;
    public final int index;
    public final int changed;
    public final int defaults;

    /**
     * Parameters come in the same order LabeledTextField takes them, with changed and defaults
     * last.
     */
    public ThemeOverlayLambda(String value, c_2 onValueChange, String label, p_2 modifier, boolean enabled, int option, int index, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.option = option;
        this.index = index;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 turns the lowest bit on before t_2.G, so 4 becomes 5 and 5 stays 5; defaults
        // is passed through as stored.
        CameraUtilsKt.LabeledTextField(this.value, this.onValueChange, this.label, this.modifier, this.enabled, this.option, this.index, composer, t_2.G(this.changed | 1), this.defaults);
        return e0_2.a;
    }
}
