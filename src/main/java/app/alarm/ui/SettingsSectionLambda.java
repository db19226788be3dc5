/*
 * Two-argument content function whose constructor fixes what it draws: the first constructor sets
 * kind 0 and invoke renders Helpers.SelectedLabelCard for an AlarmScenario, the second sets kind 1
 * and invoke renders AppUtilsKt.DragHandleStage. target is typed Object so both uses can share it,
 * and invoke casts it back by kind.
 */
package app.alarm.ui;

import ah.AlarmScenario;
import app.util2.Helpers;
import app.billing.AppUtilsKt;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import ld.Unit;

import zd.Function0;
import zd.Function2;

public final class SettingsSectionLambda implements Function2 {
    public final int kind;

    public final Object target;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final zd.c_2 onValueChange;

    /**
     * Stores target as an AlarmScenario; flags is not kept.
     */
    public SettingsSectionLambda(AlarmScenario target, boolean enabled, boolean selected, Function0 onClick, Function0 onLongClick, zd.c_2 onValueChange, int flags) {
        this.kind = 0;
        this.target = target;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
    }



    /**
     * Parameter order differs from the first constructor: onValueChange precedes onLongClick and
     * target comes last as a Function0, so arguments of the same type can be swapped without a
     * compile error.
     */
    public SettingsSectionLambda(boolean enabled, boolean selected, Function0 onClick, zd.c_2 onValueChange, Function0 onLongClick, Function0 target, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onLongClick = onLongClick;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0 -> {
                AlarmScenario alarmScenario = (AlarmScenario) target;
                m0_2 composer = (m0_2) obj;
                ((Number) obj2).intValue();
                Helpers.SelectedLabelCard(alarmScenario, enabled, selected, onClick, onLongClick, onValueChange, composer, t_2.G(1));
                return Unit.a;
            }
            case 1 -> {
                Function0 action = (Function0) target;
                m0_2 composer2 = (m0_2) obj;
                ((Number) obj2).intValue();
                // Each stored callback is cast to its kotlin.jvm.functions type, with
                // onValueChange as Function1; an object not implementing that type throws
                // ClassCastException.
                AppUtilsKt.DragHandleStage(enabled, selected, (kotlin.jvm.functions.Function0) onClick, (kotlin.jvm.functions.Function1) onValueChange, (kotlin.jvm.functions.Function0) onLongClick, (kotlin.jvm.functions.Function0) action, composer2, t_2.G(1));
                return Unit.a;
            }
        }
        return Unit.a;
    }
}
