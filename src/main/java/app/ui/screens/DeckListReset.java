/*
 * Rewrites a DeckRepository when run as an Action, always returning Unit. Case 0 replaces the
 * contents with the weekdays and case 1 empties it. The remaining cases each append one blank
 * item: a card config of some kind, or an empty string in cases 4 and 8, with the default branch
 * covering 10 and any other value.
 */
package app.ui.screens;

import app.cards.GuessCardConfig;
import app.cards.MemeCardConfig;
import app.cards.NewsCardConfig;
import app.cards.ObjectCardConfig;
import app.cards.SequenceCardConfig;
import app.cards.TextPairConfig;
import app.photo.model.DeckRepository;
import base.Unit;
import collections.ArrayUtils;
import collections.EmptyList;
import functions.Action;

/**
 * Resets, clears or appends a blank entry to the list, depending on {@link #caseIndex}.
 */
public final class DeckListReset implements Action {
    public final int caseIndex;
    public final DeckRepository list;

    public DeckListReset(DeckRepository deckRepository, int i) {
        this.caseIndex = i;
        this.list = deckRepository;
    }

    /** The form ScenarioSelectionSlots kind 1 calls, with the list itself (DeckRepository is its holder). */
    public DeckListReset(androidx.compose.runtime.snapshots.SnapshotStateList list, int i) {
        // Wraps the given list in a new DeckRepository and delegates to the main constructor with
        // the same variant, so the branches below treat both forms alike.
        this(new DeckRepository(list), i);
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                DeckRepository list = this.list;
                // Clearing first makes the result exactly the weekdays rather than weekdays
                // appended to the old entries.
                list.clear();
                list.addAll(DeckConstants.weekDays);
                return Unit.INSTANCE;
            case 1:
                this.list.clear();
                return Unit.INSTANCE;
            case 2:
                this.list.add(new GuessCardConfig("", "", EmptyList.INSTANCE));
                return Unit.INSTANCE;
            case 3:
                this.list.add(new TextPairConfig("", ""));
                return Unit.INSTANCE;
            case 4:
                // Cases 4 and 8 add a bare empty string, so the repository they serve holds
                // strings rather than card configs.
                this.list.add("");
                return Unit.INSTANCE;
            case 5:
                // A new sequence card starts with three placeholder steps, "1", "2" and "3",
                // instead of an empty list.
                this.list.add(new SequenceCardConfig(ArrayUtils.asList(new String[]{"1", "2", "3"})));
                return Unit.INSTANCE;
            case 6:
                this.list.add(new ObjectCardConfig("", EmptyList.INSTANCE));
                return Unit.INSTANCE;
            case 7:
                this.list.add(new TextPairConfig("", ""));
                return Unit.INSTANCE;
            case 8:
                this.list.add("");
                return Unit.INSTANCE;
            case 9:
                this.list.add(new NewsCardConfig("", ""));
                return Unit.INSTANCE;
            default:
                this.list.add(new MemeCardConfig("", "", "", EmptyList.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
