/*
 * Appends one blank entry to a DeckRepository, chosen by kind: kind 2 adds a GuessCardConfig with
 * empty texts and no options, kind 3 adds a TextPairConfig with empty texts, and any other kind
 * adds an empty string.
 */
package app.ui.screens;

import app.cards.GuessCardConfig;
import app.cards.TextPairConfig;
import app.photo.model.DeckRepository;

/** The step settings' add buttons: an empty own question (kind 2), phrase pair (3) or phrase to type (4). */
public final class ListItemAdder implements zd.a_2 {
    public final DeckRepository list;
    public final int kind;

    public ListItemAdder(DeckRepository list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                this.list.add(new GuessCardConfig("", "", java.util.Collections.emptyList()));
                break;
            case 3:
                this.list.add(new TextPairConfig("", ""));
                break;
            // Every kind other than 2 and 3 lands here, not only 4, so the list must accept plain
            // strings for those kinds.
            default:
                this.list.add("");
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
