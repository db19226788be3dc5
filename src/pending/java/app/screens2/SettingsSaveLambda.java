/*
 * Composable adapter that calls DeckEditorKt.DeckEditor with the six actions, the callback and the
 * route captured at construction. It passes the fixed flags t_2.G(1) instead of the caller's
 * value. The constructor's final int is not stored.
 */
package app.screens2;

import app.deck.DeckEditorKt;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import ld.e0_2;

public final class SettingsSaveLambda implements zd.e_2 {
    public final zd.a_2 chain;
    public final zd.c_2 dialog;
    public final zd.a_2 label;
    public final zd.a_2 modifier;
    public final zd.g_2 name;
    public final zd.a_2 titleIcon;
    public final zd.a_2 update;
    public final zd.a_2 value;

    public SettingsSaveLambda(zd.a_2 action, zd.a_2 action2, zd.a_2 action3, zd.a_2 action4, zd.a_2 action5, zd.a_2 action6, zd.c_2 function1, zd.g_2 composableRoute, int i) {
        this.chain = action;
        this.update = action2;
        this.label = action3;
        this.modifier = action4;
        this.value = action5;
        this.titleIcon = action6;
        this.dialog = function1;
        this.name = composableRoute;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        Integer num = (Integer) obj2;
        // The incoming Integer is only unboxed, so null throws; its value is otherwise discarded.
        num.intValue();
        // The change flags are recomputed from the constant 1 on each call, independent of what
        // the caller passed.
        int changedFlags = t_2.G(1);
        DeckEditorKt.DeckEditor(this.chain, this.update, this.label, this.modifier, this.value, this.titleIcon, this.dialog, this.name, composer, changedFlags);
        return e0_2.a;
    }
}
