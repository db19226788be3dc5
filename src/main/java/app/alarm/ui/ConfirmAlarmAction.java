/*
 * Click action for one alarm scenario: in selection mode it toggles the scenario's id in
 * selectionState through Helpers.toggleSelection, otherwise it calls onConfirm with the id and the
 * mode's name.
 */
package app.alarm.ui;

import ah.AlarmScenario;
import app.util2.Helpers;

import app.alarm.store.j1_2;

import ld.Unit;

import zd.Function0;
import zd.Function2;

public final class ConfirmAlarmAction implements functions.Action {
    public final boolean selectionMode;
    public final AlarmScenario scenario;
    public final Function2 onConfirm;
    public final j1_2 selectionState;

    public ConfirmAlarmAction(boolean selectionMode, AlarmScenario scenario, Function2 onConfirm, j1_2 selectionState) {
        this.selectionMode = selectionMode;
        this.scenario = scenario;
        this.onConfirm = onConfirm;
        this.selectionState = selectionState;
    }

    public final Object invoke() {
        if (this.selectionMode) {
            Helpers.toggleSelection(this.selectionState, this.scenario.getId());
        } else {
            // name() yields the enum constant's declared name, so onConfirm receives a String
            // rather than the enum.
            this.onConfirm.invoke(this.scenario.getId(), this.scenario.getMode().name());
        }
        return Unit.a;
    }
}
