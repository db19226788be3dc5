/*
 * Bundles every argument of Helpers.ScenariosScreen into a two-argument function so the screen can
 * be invoked later with just an m0_2 and an int; invoke forwards the stored fields unchanged and
 * in declaration order.
 */
package app.alarm.ui;

import app.util2.Helpers;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import java.util.List;

import ld.Unit;

import zd.Function0;
import zd.Function2;

public final class ContentLayoutLambda implements Function2 {
    public final List scenarios;
    public final Function0 selectionSlots;
    public final Function2 stateHolderContent;
    public final boolean selectable;
    public final Function0 onItemClick;
    public final Function2 itemContent;
    public final zd.c_2 emptyContent;
    public final Function0 onAdd;
    public final Function0 onBack;

    /**
     * flags is accepted but not stored.
     */
    public ContentLayoutLambda(List scenarios, Function0 selectionSlots, Function2 stateHolderContent, boolean selectable, Function0 onItemClick, Function2 itemContent, zd.c_2 emptyContent, Function0 onAdd, Function0 onBack, int flags) {
        this.scenarios = scenarios;
        this.selectionSlots = selectionSlots;
        this.stateHolderContent = stateHolderContent;
        this.selectable = selectable;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
        this.onAdd = onAdd;
        this.onBack = onBack;
    }

    /**
     * obj must be an m0_2 and obj2 a Number, or the casts throw ClassCastException.
     */
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        ((Number) obj2).intValue();
        // The last argument is always t_2.G(1), whatever int obj2 carried.
        Helpers.ScenariosScreen(this.scenarios, this.selectionSlots, this.stateHolderContent, this.selectable, this.onItemClick, this.itemContent, this.emptyContent, this.onAdd, this.onBack, composer, t_2.G(1));
        return Unit.a;
    }
}
