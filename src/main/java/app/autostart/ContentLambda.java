/*
 * Composable body chosen by kind. Kind 0 shows a fixed message in AppTheme.errorColor, and any
 * other kind draws an icon button with the icon from getArrowBackIcon in AppTheme.warningColor.
 */
package app.autostart;

import app.alarm.store.Composer;

import app.camera3.CameraUtilsKt;

import ld.Unit;

import app.slider.ButtonComposables;
import app.slider.CommonConfig;

import zd.Function2;

import app.ui.theme.AppTheme;

public final class ContentLambda implements Function2 {

    /**
     * These are shared instances: ORIGINAL (kind 0) renders the message and ALTERNATE (kind 1)
     * renders the icon button. ComposableLambdas wraps each of them once.
     */
    public static final ContentLambda ORIGINAL = new ContentLambda(0);
    public static final ContentLambda ALTERNATE = new ContentLambda(1);
    public final int kind;

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the flags equal 2 and the composer reports skipping,
                // the whole body is skipped. For example, flags 6 (binary 110) can skip, while
                // flags 7 has low bits 3 and always draws.
                if ((((Number) flagsArg).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CommonConfig.showMessage("Разрешение «поверх других приложений» не нужно: Milevik использует системный полноэкранный сигнал только в момент будильника.",
                            null, AppTheme.errorColor, CameraUtilsKt.packInt(13), null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 24582, 0, 262122);
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ButtonComposables.IconButton(CameraUtilsKt.getArrowBackIcon(), "Назад", null,
                            AppTheme.warningColor, composer2, 48, 4);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
