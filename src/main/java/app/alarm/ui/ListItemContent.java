/*
 * Builds the row for one alarm scenario in a lazy list. It reads the scenario at the given index,
 * checks whether its id is in the selected set, and caches three callbacks in remembered slots
 * before passing all of them to a selected-label card. The list, the expanded flag, both callbacks
 * and the selection state are fixed at construction and shared by every row.
 */
package app.alarm.ui;

import ah.AlarmScenario;

import base.Unit;

import functions.Action;
import functions.ComposableRoute;
import functions.Function1;
import functions.Function2;

import java.util.List;
import java.util.Set;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.alarm.store.Composer;
import runtime.ComposerEmpty;
import app.alarm.store.MutableState;

import app.util2.Helpers;

public final class ListItemContent implements ComposableRoute {
    public final List items;
    public final boolean expanded;
    public final Function2 onSelect;
    public final Function2 onDelete;
    public final MutableState selectedIds;

    public ListItemContent(List list, boolean z, Function2 function2, Function2 function22, MutableState mutableState) {
        this.items = list;
        this.expanded = z;
        this.onSelect = function2;
        this.onDelete = function22;
        this.selectedIds = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller gave no flags for the item scope or the index, they are filled in from
        // composer.changed: 4 or 32 when changed, 2 or 16 when unchanged.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changedInt(intValue) ? 32 : 16;
        }
        // shouldExecute decides from these flags whether to rebuild the row; otherwise the group
        // is skipped and the previous row output is kept.
        if (composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
            AlarmScenario alarmScenario = (AlarmScenario) this.items.get(intValue);
            composer.startReplaceableGroup(-807038248);
            boolean contains = ((Set) this.selectedIds.getValue()).contains(alarmScenario.getId());
            composer.startReplaceableGroup(-1224400529);
            // The confirm action is rebuilt when expanded, the scenario or onSelect changes. For
            // example, toggling expanded alone rebuilds only this action, while the two callbacks
            // below keep their cached instances.
            boolean changed = composer.changed(this.expanded) | composer.changedValue(alarmScenario);
            Function2 function2 = this.onSelect;
            boolean changed2 = changed | composer.changed(function2);
            Object rememberedValue = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            if (changed2 || rememberedValue == empty) {
                rememberedValue = new ConfirmAlarmAction(this.expanded, alarmScenario, function2, this.selectedIds);
                composer.updateRememberedValue(rememberedValue);
            }
            Action action = (Action) rememberedValue;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-1633490746);
            boolean changedValue = composer.changedValue(alarmScenario);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedValue || rememberedValue2 == empty) {
                // Toggles this scenario's id in the selection state; the cached lambda is keyed
                // only on the scenario.
                rememberedValue2 = (Action) () -> { Helpers.toggleSelection(this.selectedIds, alarmScenario.getId()); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue2);
            }
            Action action2 = (Action) rememberedValue2;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(-1633490746);
            Function2 function22 = this.onDelete;
            boolean changed3 = composer.changed(function22) | composer.changedValue(alarmScenario);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                // Turns the two-argument onDelete into a one-argument callback by fixing this
                // scenario as its first argument.
                rememberedValue3 = (Function1) on -> function22.invoke(alarmScenario, on);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 function1 = (Function1) rememberedValue3;
            composer.endReplaceableGroup(false);
            // The card receives the scenario, whether its id is selected, the expanded flag and
            // the three cached callbacks.
            Helpers.SelectedLabelCard(alarmScenario, contains, this.expanded, action, action2, function1, composer, 0);
            composer.endReplaceableGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
