/*
 * Deletes the entry at a fixed position from a DeckRepository when run as an Action, always
 * returning Unit. The variant in caseIndex is set at construction and decides whether the last
 * entry may go. Cases 1, 4, 5 and 6 remove only while more than one entry exists, while cases 0,
 * 2, 3, 7, 8 and any other value remove unconditionally.
 */
package app.ui.screens;

import app.photo.model.DeckRepository;
import base.Unit;
import functions.Action;

/**
 * Removes the entry at {@link #index}; some variants keep at least one entry in the list.
 */
public final class DeckIndexRemover implements Action {
    public final int caseIndex;
    public final DeckRepository list;
    public final int index;

    /**
     * Arguments arrive as repository, position, variant, so i2 lands in caseIndex and i in index;
     * swapping the two ints at a call site changes both what is removed and whether the guard
     * applies.
     */
    public DeckIndexRemover(DeckRepository deckRepository, int i, int i2) {
        this.caseIndex = i2;
        this.list = deckRepository;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.list.remove(this.index);
                return Unit.INSTANCE;
            case 1: {
                DeckRepository entries = this.list;
                // With one entry left this branch does nothing, so the list never becomes empty
                // here; with three entries and index 2 the third one is removed.
                if (entries.size() > 1) {
                    entries.remove(this.index);
                }
                return Unit.INSTANCE;
            }
            case 2:
                this.list.remove(this.index);
                return Unit.INSTANCE;
            case 3:
                this.list.remove(this.index);
                return Unit.INSTANCE;
            case 4: {
                DeckRepository entries = this.list;
                if (entries.size() > 1) {
                    entries.remove(this.index);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                DeckRepository entries = this.list;
                if (entries.size() > 1) {
                    entries.remove(this.index);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                DeckRepository entries = this.list;
                if (entries.size() > 1) {
                    entries.remove(this.index);
                }
                return Unit.INSTANCE;
            }
            case 7:
                this.list.remove(this.index);
                return Unit.INSTANCE;
            case 8:
                this.list.remove(this.index);
                return Unit.INSTANCE;
            default:
                this.list.remove(this.index);
                return Unit.INSTANCE;
        }
    }
}
