/*
 * Provides the content for two buttons as a three-argument function object. The integer variant
 * fixed at construction chooses which label is passed to k4_2.b. The companion object builds one
 * shared instance for each label, and callers reuse those instances.
 */
package app.screens2

import app.ui.theme.AppTheme
import app.alarm.store.m0_2
import photo.ui.m1_2
import app.slider.k4_2

class DeleteAccountButtonContent(val variant: Int) : Function3<m1_2, m0_2, Int, Unit> {
    companion object {
        /**
         * Variant 0 draws the plain "Cancel" label. Any value other than 0 falls into the else
         * branch, so it draws the delete label, not only 1.
         */
        @JvmField val CANCEL_BUTTON = DeleteAccountButtonContent(0)
        @JvmField val DELETE_ACCOUNT_BUTTON = DeleteAccountButtonContent(1)
    }

    override fun invoke(BottomSheetButton: m1_2, composer: m0_2, changed: Int) {
        when (variant) {
            0 -> {
                // Drawing is skipped only when changed has bit 0x10 set and bit 0x1 clear and
                // composer.B() returns true. For example, changed 0x10 can skip, while 0x11 always
                // draws.
                if ((changed and 0x11) == 0x10 && composer.B()) {
                    composer.S()
                } else {
                    k4_2.b(
                        "Отмена",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x6,
                        0,
                        0x3FFFE,
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 0x10 && composer.B()) {
                    composer.S()
                } else {
                    // This has the same call shape as the cancel label, but it passes
                    // AppTheme.infoColor as the third argument. Its final mask is 0x3FFFA, which
                    // differs from 0x3FFFE by 0x4.
                    k4_2.b(
                        "Удалить аккаунт и вернуть остаток",
                        null,
                        AppTheme.infoColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0x6,
                        0,
                        0x3FFFA,
                    )
                }
            }
        }
    }
}
