/*
 * Defers a call to DeckEditorKt.EditorBlock with eight captured arguments, run when invoked with a
 * Composer and an Integer. Every kind, 0 through 4 and any other value, makes the same call with
 * the same arguments, so kind does not change the result. The mask passed on is the stored
 * $$changed ORed with 1 and then run through BitFlags.updateChangedFlags.
 */
package app.screens;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import core.Unit;

import editor.DeckEditorKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

public final class SuspendAction implements Function2 {
    public final int kind;
    /**
     * Composable content lambda, passed as the second argument to EditorBlock.
     */
    public final Function2 $content;
    /**
     * Caller-supplied change mask. Its lowest bit is forced on before every use.
     */
    public final int $$changed;
    public final Function1 $onBack;
    public final Function1 $onGenerated;
    public final Function0 $onPickedUri;
    public final Function1 $onRequestUri;
    public final Function1 $onSave;
    /**
     * A long, passed as the first argument to EditorBlock.
     */
    public final long $topAppBarState;
    /**
     * A three-argument function, passed as the seventh argument to EditorBlock.
     */
    public final Function3 $uriString;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All six branches are identical. Making one kind behave differently means editing its
        // case alone.
        switch (this.kind) {
            case 0:
                {
                    // The Integer argument is unboxed and discarded; only the Composer is used.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // ORing in 1 sets the lowest bit. For a stored mask of 6, the helper receives
                    // updateChangedFlags(7).
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorBlock(this.$topAppBarState, this.$content, this.$onBack, this.$onSave, this.$onRequestUri, this.$onGenerated, this.$uriString, this.$onPickedUri, composer, changed);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorBlock(this.$topAppBarState, this.$content, this.$onBack, this.$onSave, this.$onRequestUri, this.$onGenerated, this.$uriString, this.$onPickedUri, composer, changed);
                    break;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorBlock(this.$topAppBarState, this.$content, this.$onBack, this.$onSave, this.$onRequestUri, this.$onGenerated, this.$uriString, this.$onPickedUri, composer, changed);
                    break;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorBlock(this.$topAppBarState, this.$content, this.$onBack, this.$onSave, this.$onRequestUri, this.$onGenerated, this.$uriString, this.$onPickedUri, composer, changed);
                    break;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorBlock(this.$topAppBarState, this.$content, this.$onBack, this.$onSave, this.$onRequestUri, this.$onGenerated, this.$uriString, this.$onPickedUri, composer, changed);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorBlock(this.$topAppBarState, this.$content, this.$onBack, this.$onSave, this.$onRequestUri, this.$onGenerated, this.$uriString, this.$onPickedUri, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores every argument unchanged. Kind is not checked, so any value outside 0 to 4 falls to
     * the default branch with the same effect.
     */
    public SuspendAction(long topAppBarState, Function2 content, Function1 onBack, Function1 onSave, Function1 onRequestUri, Function1 onGenerated, Function3 uriString, Function0 onPickedUri, int changed, int kind) {
        this.kind = kind;
        this.$topAppBarState = topAppBarState;
        this.$content = content;
        this.$onBack = onBack;
        this.$onSave = onSave;
        this.$onRequestUri = onRequestUri;
        this.$onGenerated = onGenerated;
        this.$uriString = uriString;
        this.$onPickedUri = onPickedUri;
        this.$$changed = changed;
    }
}
