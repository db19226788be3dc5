/*
 * Defers one of three composable calls that take a title and a click callback, run when invoked
 * with a Composer and an Integer. Kind 0 draws an editor panel, kind 1 an editor section, and any
 * other kind a URI image. The three constructors differ only in parameter order and count, and
 * that difference is what selects kind.
 */
package app.screens;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import app.billing.AppUtilsKt;

import core.Unit;

import editor.DeckEditorKt;

import functions.Function0;
import functions.Function2;

public final class StepAction implements Function2 {
    public final int kind;
    public final Function0 $onClick;
    /**
     * In kind 0 this mask is ORed with 1 before it goes through updateChangedFlags. Kinds 1 and 2
     * pass it unchanged as a separate argument, next to a mask built from 7 or 1.
     */
    public final int $$changed;
    public final String $title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                {
                    int changed = BitFlags.updateChangedFlags(this.$$changed | 1);
                    DeckEditorKt.EditorPanel(this.$title, this.$onClick, composer, changed);
                    break;
                }
            case 1:
                DeckEditorKt.EditorSection(BitFlags.updateChangedFlags(7), this.$$changed, composer, this.$title, this.$onClick);
                break;
            default:
                {
                    int changed = BitFlags.updateChangedFlags(1);
                    AppUtilsKt.UriImage(this.$$changed, changed, composer, this.$title, this.$onClick);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Selects kind 2. The trailing int is ignored.
     */
    public StepAction(int changed, String title, Function0 onClick, int i) {
        this.kind = 2;
        this.$$changed = changed;
        this.$title = title;
        this.$onClick = onClick;
    }

    public StepAction(String title, Function0 onClick, int changed) {
        this.kind = 0;
        this.$title = title;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    /**
     * Selects kind 1. The third parameter is ignored and the fourth is stored as the mask.
     */
    public StepAction(String title, Function0 onClick, int i, int changed) {
        this.kind = 1;
        this.$title = title;
        this.$onClick = onClick;
        this.$$changed = changed;
    }
}
