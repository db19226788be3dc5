/*
 * Moves one deck step by a signed offset, renumbers the steps, rewrites the repository in place
 * and shifts the stored selection index so it stays on the same step.
 */
package app.ui.screens;

import java.util.List;

import ah.AlarmStep;
import ah.Snapshots;
import app.alarm.store.StateHolder;
import app.photo.model.DeckRepository;
import app.runtime.MathUtils;
import app.util.CollectionUtils;
import app.util.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoveItemAction implements Function1<Integer, Unit> {
   public final int fromIndex;
   public final DeckRepository items;
   public final StateHolder selectedIndex;

   public MoveItemAction(int fromIndex, DeckRepository items, StateHolder selectedIndex) {
      this.fromIndex = fromIndex;
      this.items = items;
      this.selectedIndex = selectedIndex;
   }

   @Override
   public final Unit invoke(Integer value) {
      int delta = value;
      // A zero offset or a fromIndex outside the list is a no-op that leaves both the repository
      // and the selection untouched.
      if (this.fromIndex >= 0 && this.fromIndex < this.items.size() && delta != 0) {
         int target = this.fromIndex + delta;
         // rawTo is computed from the live list because the selection update below depends on it;
         // if it equals fromIndex, nothing is written.
         int rawTo = MathUtils.clampIndex(target, CollectionUtils.lastIndex(this.items));
         if (rawTo != this.fromIndex) {
            List<AlarmStep> steps = ListUtils.mutableCopy(Snapshots.renumbered(this.items));
            int from = this.fromIndex;
            if (from >= 0 && from < steps.size() && delta != 0) {
               int to = from + delta;
               to = MathUtils.clampIndex(to, CollectionUtils.lastIndex(steps));
               if (to != from) {
                  AlarmStep item = steps.remove(from);
                  steps.add(to, item);
                  // The steps are renumbered again after the move so their numbering follows the
                  // new order.
                  steps = Snapshots.renumbered(steps);
               }
            }

            // Clearing and re-adding replaces the contents of the same repository object.
            this.items.clear();
            this.items.addAll(steps);
            // Keep the selection on the same item after the move.
            StateHolder state = this.selectedIndex;
            Integer current = (Integer) state.getValue();
            Integer newSelection;
            if (current != null) {
               int sel = current;
               if (sel != this.fromIndex) {
                  // For example, moving step 1 to 3 turns selection 3 into 2, and moving step 3 to
                  // 1 turns selection 1 into 2.
                  if (this.fromIndex < rawTo && this.fromIndex + 1 <= sel && sel <= rawTo) {
                     sel--;
                  } else if (rawTo < this.fromIndex && (sel >= rawTo && sel < this.fromIndex)) {
                     sel++;
                  }
               } else {
                  sel = rawTo;
               }

               newSelection = sel;
            } else {
               // A null selection stays null.
               newSelection = null;
            }

            state.setValue(newSelection);
         }
      }
      return Unit.INSTANCE;
   }
}
