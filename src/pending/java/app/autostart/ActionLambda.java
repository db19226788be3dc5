/*
 * Captures the arguments of a permissions-screen composable and replays them as a two-argument
 * composable body. invoke casts the flags argument to Integer only to check its type and ignores
 * the value. It then sets bit 0 of the captured change flags (for example, 4 becomes 5) and passes
 * everything, together with the live composer, to AppUtilsKt.showPermissionsScreen.
 */
package app.autostart;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import ld.Unit;

import app.billing.AppUtilsKt;

import zd.Function0;
import zd.Function2;

public final class ActionLambda implements Function2 {

    public final Function0 content;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 trailing;
    public final String text;
    public final boolean singleLine;
    public final int changedFlags;
    /**
     * Passed through unchanged, unlike changedFlags.
     */
    public final int modifierFlags;

    public ActionLambda(Function0 content, boolean enabled, boolean visible, Function0 trailing, String text,
            boolean singleLine, int changedFlags, int modifierFlags) {
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.trailing = trailing;
        this.text = text;
        this.singleLine = singleLine;
        this.changedFlags = changedFlags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int changedFlags = BitFlags.updateChangedFlags(this.changedFlags | 1);
        AppUtilsKt.showPermissionsScreen(this.content, this.enabled, this.visible, this.trailing, this.text,
                this.singleLine, composer, changedFlags, this.modifierFlags);
        return Unit.INSTANCE;
    }
}
