/*
 * Captures the twelve arguments of a text-field composable and replays them later as a
 * two-argument composable body. invoke takes the live composer from its first argument, adjusts
 * the stored change flags and forwards everything to AppUtilsKt.OptionalTextField.
 */
package app.autostart;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import java.util.List;

import ld.Unit;

import app.billing.AppUtilsKt;

import zd.Function0;
import zd.Function2;

public final class ContentWrapper implements Function2 {

    public final String title;
    public final String subtitle;
    public final Boolean enabled;
    public final String hint;
    public final String label;
    public final List items;
    public final List selected;
    public final String key;
    public final boolean flag;
    public final Function0 onClick;
    /**
     * These are the change flags recorded at capture time, and invoke sets their lowest bit before
     * use. modifierFlags is passed through unchanged.
     */
    public final int changedFlags;
    public final int modifierFlags;

    public ContentWrapper(String title, String subtitle, Boolean enabled, String hint, String label, List items,
            List selected, String key, boolean flag, Function0 onClick, int changedFlags, int modifierFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.hint = hint;
        this.label = label;
        this.items = items;
        this.selected = selected;
        this.key = key;
        this.flag = flag;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.modifierFlags = modifierFlags;
    }

    /**
     * The flags argument is only cast to Integer and its value is ignored. A null argument throws
     * NullPointerException, and any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // For example, a captured value of 6 becomes 7 before updateChangedFlags. A value whose
        // bit 0 is already set, such as 7, is left as it is by the OR.
        int changedFlags = BitFlags.updateChangedFlags(this.changedFlags | 1);
        // onClick must also implement kotlin.jvm.functions.Function0, or this cast throws
        // ClassCastException.
        AppUtilsKt.OptionalTextField(this.title, this.subtitle, this.enabled, this.hint, this.label, this.items,
                this.selected, this.key, this.flag, (kotlin.jvm.functions.Function0) this.onClick, composer, changedFlags, this.modifierFlags);
        return Unit.INSTANCE;
    }
}
