/*
 * Supplies four shared Function2 content blocks for the subscription dialog, selected by variant.
 * Three of them draw a single text line and one draws a back icon. Each block first checks the
 * changed flags, and when the low two bits equal 2 and composer.B() returns true, it calls only
 * composer.S() and draws nothing. Otherwise it emits its text or icon and returns Unit.INSTANCE.
 */
package app.settings;

import app.alarm.store.m0_2;

import app.camera3.CameraUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.AppTheme;

import app.slider.k4_2;
import app.slider.m1_2;

public final class DialogAction implements Function2 {
    /**
     * Singletons share one instance for each variant. The default branch serves variant 3 and any
     * other number passed in.
     */
    public static final DialogAction BACK_ACTION = new DialogAction(2);
    public static final DialogAction DISABLE_RENEWAL_ACTION = new DialogAction(3);
    public static final DialogAction INACTIVE_NOTICE = new DialogAction(1);
    public static final DialogAction RENEWAL_OFF_NOTICE = new DialogAction(0);
    public final int variant;

    public DialogAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                m0_2 composer = (m0_2) composerArg;
                // For example, a changedArg of 6 gives 6 & 3 = 2, so the composer.B() check
                // decides whether the text is skipped.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                    break;
                } else {
                    // Text reads "No new auto-charges until you turn auto-renewal back on."
                    k4_2.b("Новых автосписаний не будет, пока ты снова не включишь автопродление.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                }
            case 1:
                m0_2 composer2 = (m0_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.B()) {
                    composer2.S();
                    break;
                } else {
                    // Text reads "Subscription is not active." It is the only line drawn in
                    // AppTheme.errorColor, which is why its trailing constant differs from the
                    // other text calls.
                    k4_2.b("Подписка не активна.", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262138);
                    break;
                }
            case 2:
                m0_2 composer3 = (m0_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.B()) {
                    composer3.S();
                    break;
                } else {
                    // Back-arrow icon with the description "Back", tinted AppTheme.warningColor.
                    m1_2.b(CameraUtilsKt.getArrowBackIcon(), "Назад", null, AppTheme.warningColor, composer3, 48, 4);
                    break;
                }
            default:
                m0_2 composer4 = (m0_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.B()) {
                    composer4.S();
                    break;
                } else {
                    // Text reads "Turn off auto-renewal."
                    k4_2.b("Отключить автопродление", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
