/*
 * Supplies three shared composable content callbacks for the account-deletion UI: a "delete
 * account" text label, a back icon, and a longer confirmation message. The `kind` given to the
 * constructor picks which one an instance draws. Each call receives the composer and an integer of
 * change flags, and may skip drawing before it emits anything.
 */
package app.screens2;

import app.alarm.store.m0_2;

import ld.e0_2;

import app.slider.k4_2;
import app.slider.m1_2;

public final class AccountActions implements zd.e_2 {
    public static final AccountActions DELETE_ACCOUNT = new AccountActions(0);
    public static final AccountActions BACK = new AccountActions(1);
    public static final AccountActions DELETE_ACCOUNT_CONFIRM = new AccountActions(2);
    /**
     * Branch selector read by invoke: 0 draws the short label, 1 the back icon, and any other
     * value the confirmation text.
     */
    public final int kind;

    public AccountActions(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                m0_2 composer = (m0_2) obj;
                // When the low two bits of the flags equal 2 (for example flags 6, since 6 & 3 =
                // 2) and composer.B() returns true, composer.S() is called and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                    return e0_2.a;
                }
                k4_2.b("Удалить аккаунт", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                return e0_2.a;
            }
            case 1: {
                m0_2 composer = (m0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                    return e0_2.a;
                }
                // The icon comes from bd.a_2.v(), and "Назад" (back) is passed as its second
                // argument.
                m1_2.b(bd.a_2.v(), "Назад", null, 0L, composer, 48, 12);
                return e0_2.a;
            }
            default: {
                m0_2 composer = (m0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.S();
                    return e0_2.a;
                }
                // This is the same text call as the short label, but it passes 0 instead of 6 in
                // the first flags slot.
                k4_2.b("Удалить аккаунт сейчас? Доступ к Lumora прекратится. Автопродление будет отключено, а стоимость оставшейся части оплаченного периода будет возвращена.",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return e0_2.a;
            }
        }
    }
}
