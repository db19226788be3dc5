/*
 * Boolean callback for a settings toggle. Each call first sets the type state through
 * DeckEditorKt.setFlag, then launches a SaveSettingSuspendLambda in the stored scope. The lambda
 * receives the new value, the callback and the shared states. Apart from the trailing index passed
 * to the lambda (0, 1 or 2), the three branches are identical.
 */
package app.screens2;

import app.deck.DeckEditorKt;

import app.alarm.store.j1_2;

import ld.e0_2;

import le.a0_2;
import le.d0_2;

public final class ToggleHandler implements zd.c_2 {
    /**
     * Forwarded as the save lambda's last argument: 0 and 1 pass through unchanged, and any other
     * value becomes 2.
     */
    public final int kind;
    public final a0_2 description;
    public final j1_2 type;
    public final zd.g_2 url;
    public final j1_2 value;
    public final j1_2 withCheckedImage;
    public final j1_2 withClearOverlay;

    public ToggleHandler(a0_2 coroutineScope, j1_2 mutableState, zd.g_2 function, j1_2 mutableState2, j1_2 mutableState3, j1_2 mutableState4, int i) {
        this.kind = i;
        this.description = coroutineScope;
        this.type = mutableState;
        this.url = function;
        this.value = mutableState2;
        this.withCheckedImage = mutableState3;
        this.withClearOverlay = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed, so a null or non-Boolean argument throws before any state is
        // touched.
        boolean booleanValue = (Boolean) obj;
        switch (this.kind) {
            case 0:
                // The flag is set synchronously, before the save job is handed to d0_2.z.
                DeckEditorKt.setFlag(this.type, true);
                d0_2.z(this.description, null, null, new SaveSettingSuspendLambda(this.url, booleanValue, this.value, this.withCheckedImage, this.withClearOverlay, this.type, null, 0), 3);
                return e0_2.a;
            case 1:
                DeckEditorKt.setFlag(this.type, true);
                d0_2.z(this.description, null, null, new SaveSettingSuspendLambda(this.url, booleanValue, this.value, this.withCheckedImage, this.withClearOverlay, this.type, null, 1), 3);
                return e0_2.a;
            default:
                DeckEditorKt.setFlag(this.type, true);
                d0_2.z(this.description, null, null, new SaveSettingSuspendLambda(this.url, booleanValue, this.value, this.withCheckedImage, this.withClearOverlay, this.type, null, 2), 3);
                return e0_2.a;
        }
    }
}
