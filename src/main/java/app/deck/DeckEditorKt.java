package app.deck;

import app.alarm.store.j1_2;

/** Statics of the settings screens' state holders (the member that the toggles of the Profile tab call). */
public final class DeckEditorKt {
    private DeckEditorKt() {
    }

    /** Sets a boolean screen flag (a save in progress, a dialog shown). */
    public static void setFlag(j1_2 state, boolean value) {
        state.setValue(value);
    }
}
