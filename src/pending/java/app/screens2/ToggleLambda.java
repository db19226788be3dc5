/*
 * Composable adapter that calls DeckEditorKt.ToggleRow with the captured label, two booleans and
 * callback, and the fixed flags t_2.G(7). The constructor's final int is not stored.
 */
package app.screens2;

import app.deck.DeckEditorKt;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import ld.e0_2;

public final class ToggleLambda implements zd.e_2 {
    /**
     * Passed as ToggleRow's second argument, right after the label.
     */
    public final boolean TAG;
    public final boolean div;
    public final zd.c_2 img;
    public final String value;

    public ToggleLambda(String str, boolean z, boolean z2, zd.c_2 function1, int i) {
        this.value = str;
        this.TAG = z;
        this.div = z2;
        this.img = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        Integer num = (Integer) obj2;
        num.intValue();
        // The change flags come from the constant 7, not from the caller's Integer, which is only
        // unboxed.
        int changedFlags = t_2.G(7);
        DeckEditorKt.ToggleRow(this.value, this.TAG, this.div, this.img, composer, changedFlags);
        return e0_2.a;
    }
}
