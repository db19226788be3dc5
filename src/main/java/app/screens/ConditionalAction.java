/*
 * Defers one of three composable calls until the composer invokes it with a Composer and an
 * Integer. Each constructor fixes kind and fills the shared Object slots in its own way. invoke
 * then casts those slots back according to kind. Kind 0 draws an editor card, kind 1 draws the
 * recording layout for an audio source, and any other kind draws a selectable category row. The
 * Integer argument is unboxed, but its value is never used.
 */
package app.screens;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import app.billing.AppUtilsKt;

import app.ui.screens.StageCategorySpec;

import core.Unit;

import editor.DeckEditorKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import ah.AlarmAudioSource;

import recording.RecordingScreenLayout;

public final class ConditionalAction implements Function2 {
    public final int kind;
    public final Function0 $canMark;
    public final boolean $enabled;
    /**
     * Holds a Function0 for kind 0, an AlarmAudioSource for kind 1 and a Function1 for kind 2. The
     * cast in invoke only succeeds if kind matches the constructor that filled this slot.
     */
    public final Object $onClick;
    /**
     * Holds a String for kinds 0 and 1 and a StageCategorySpec for kind 2.
     */
    public final Object $subtitle;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    String subtitle = (String) this.$subtitle;
                    Function0 onClick = (Function0) this.$onClick;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // updateChangedFlags turns a fixed constant into the mask handed to the drawn
                    // component. This branch uses 385, while the other two branches use 1.
                    int changed = BitFlags.updateChangedFlags(385);
                    DeckEditorKt.EditorCard(this.$enabled, subtitle, this.$canMark, onClick, composer, changed);
                    break;
                }
            case 1:
                {
                    AlarmAudioSource alarmAudioSource = (AlarmAudioSource) this.$onClick;
                    String subtitle = (String) this.$subtitle;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(1);
                    RecordingScreenLayout.render(alarmAudioSource, subtitle, this.$enabled, this.$canMark, composer, changed);
                    break;
                }
            default:
                {
                    StageCategorySpec stageCategorySpec = (StageCategorySpec) this.$subtitle;
                    Function1 onClick = (Function1) this.$onClick;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(1);
                    AppUtilsKt.drawSelectableRow(stageCategorySpec, this.$enabled, this.$canMark, onClick, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Selects kind 1. The trailing int parameter is not stored, and the same is true of the other
     * two constructors.
     */
    public ConditionalAction(AlarmAudioSource alarmAudioSource, String subtitle, boolean enabled, Function0 canMark, int i) {
        this.kind = 1;
        this.$onClick = alarmAudioSource;
        this.$subtitle = subtitle;
        this.$enabled = enabled;
        this.$canMark = canMark;
    }

    public ConditionalAction(StageCategorySpec stageCategorySpec, boolean enabled, Function0 canMark, Function1 onClick, int i) {
        this.kind = 2;
        this.$subtitle = stageCategorySpec;
        this.$enabled = enabled;
        this.$canMark = canMark;
        this.$onClick = onClick;
    }

    public ConditionalAction(boolean enabled, String subtitle, Function0 canMark, Function0 onClick, int i) {
        this.kind = 0;
        this.$enabled = enabled;
        this.$subtitle = subtitle;
        this.$canMark = canMark;
        this.$onClick = onClick;
    }
}
