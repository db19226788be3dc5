/*
 * Captures the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer. Kind 0, set by the String-based constructor, draws a pagination footer.
 * Kind 1, set by the AlarmStep constructor, draws an animated item card. The Object slots are
 * reused across both kinds, so their types depend on which constructor ran, and invoke casts them
 * to match.
 */
package app.screens;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import app.billing.AppUtilsKt;

import core.Unit;

import editor.DeckEditorKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import ah.AlarmStep;

import androidx.compose.ui.text.TextStyle;

public final class LoadAction implements Function2 {
    public final int kind;
    public final Function0 $onClick;
    /**
     * Holds a String title for kind 0 and the AlarmStep for kind 1.
     */
    public final Object $screenTitle;
    public final boolean $visible;
    /**
     * Slots 1 to 3 hold a label, a second label and a TextStyle for kind 0, but two Function1
     * callbacks and a Function0 action for kind 1. In kind 0, slot 2 is the second label and slot
     * 3 the style, which is not the order of the constructor parameters.
     */
    public final Object $visibleLabel$1;
    public final Object $visibleLabel$2;
    public final Object $visibleLabel$3;
    /**
     * A second boolean flag, passed right after $visible to both helpers.
     */
    public final boolean $visibleLabel$4;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    String screenTitle = (String) this.$screenTitle;
                    String label = (String) this.$visibleLabel$1;
                    TextStyle textStyle = (TextStyle) this.$visibleLabel$3;
                    String secondLabel = (String) this.$visibleLabel$2;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The Integer argument is unboxed and then ignored. The changed mask here
                    // always comes from the constant 1.
                    int changed = BitFlags.updateChangedFlags(1);
                    DeckEditorKt.PaginationFooter(screenTitle, label, this.$visible, this.$visibleLabel$4, textStyle, secondLabel, this.$onClick, composer, changed);
                    break;
                }
            default:
                {
                    AlarmStep alarmStep = (AlarmStep) this.$screenTitle;
                    Function1 function1 = (Function1) this.$visibleLabel$1;
                    Function1 function12 = (Function1) this.$visibleLabel$2;
                    Function0 action = (Function0) this.$visibleLabel$3;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = BitFlags.updateChangedFlags(1);
                    AppUtilsKt.AnimatedItemCard(alarmStep, this.$onClick, this.$visible, this.$visibleLabel$4, function1, function12, action, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Selects kind 1. The trailing int is not stored.
     */
    public LoadAction(AlarmStep alarmStep, Function0 onClick, boolean visible, boolean visibleLabel, Function1 function1, Function1 function12, Function0 action, int i) {
        this.kind = 1;
        this.$screenTitle = alarmStep;
        this.$onClick = onClick;
        this.$visible = visible;
        this.$visibleLabel$4 = visibleLabel;
        this.$visibleLabel$1 = function1;
        this.$visibleLabel$2 = function12;
        this.$visibleLabel$3 = action;
    }

    public LoadAction(String screenTitle, String label, boolean visible, boolean visibleLabel, TextStyle textStyle, String secondLabel, Function0 onClick, int i) {
        this.kind = 0;
        this.$screenTitle = screenTitle;
        this.$visibleLabel$1 = label;
        this.$visible = visible;
        this.$visibleLabel$4 = visibleLabel;
        this.$visibleLabel$3 = textStyle;
        this.$visibleLabel$2 = secondLabel;
        this.$onClick = onClick;
    }
}
