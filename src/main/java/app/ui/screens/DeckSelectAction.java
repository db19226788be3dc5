/*
 * Runs the stored callback with the stored card type and returns Unit; both variants do the same,
 * and DifficultyScreenLambda uses 0 for the selected type's button and 1 for the others.
 */
package app.ui.screens;

import app.cards.CardType;
import base.Unit;
import functions.Action;
import functions.Function1;

/**
 * Passes the given card type to the selection callback.
 */
public final class DeckSelectAction implements Action {
    public final int caseIndex;
    /**
     * Called once per invoke, with item as its only argument.
     */
    public final Function1 action;
    public final CardType item;

    public DeckSelectAction(Function1 action, CardType item, int i) {
        this.caseIndex = i;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.action.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
