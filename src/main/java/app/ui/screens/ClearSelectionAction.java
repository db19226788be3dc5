/*
 * Toggles the shared category selection for one list entry: the entry's category is compared with
 * the value in selectedState, the state is cleared when they match and set to the category
 * otherwise, and only the setting case makes a further call on coroutineScope carrying listState
 * and this entry's index.
 */
package app.ui.screens;

import app.alarm.store.MutableState;
import f2.r0_2;
import ld.Unit;
import le.CoroutineScope;
import zd.Function0;

public final class ClearSelectionAction implements Function0 {
    public final StageCategorySpec variantItem;
    public final CoroutineScope coroutineScope;
    public final MutableState selectedState;
    public final e2.v_2 listState;
    public final int index;

    public ClearSelectionAction(StageCategorySpec variantItem, CoroutineScope coroutineScope, MutableState selectedState, e2.v_2 listState, int index) {
        this.variantItem = variantItem;
        this.coroutineScope = coroutineScope;
        this.selectedState = selectedState;
        this.listState = listState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.selectedState;
        StageCategory variant = this.variantItem.getCategory();
        // The match test is by reference, so a category that is equal but a different instance
        // counts as new; XOR with true simply negates the comparison.
        boolean select = (mutableState.getValue() == variant) ^ true;

        // selecting again clears the selection; a new selection scrolls to the item
        mutableState.setValue(!select ? null : variant);
        if (select) {
            int index = this.index;
            e2.v_2 listState = this.listState;
            le.d0_2.z(this.coroutineScope, null, null, new r0_2(listState, index, null, 3), 3);
        }
        return Unit.a;
    }
}
