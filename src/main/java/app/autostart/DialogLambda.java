/*
 * Composable body for an autostart prompt, chosen by kind. Kind 0 shows a warning-coloured prompt
 * whose wording depends on isChecked. Any other kind draws an icon button that switches between
 * expand-less and expand-more icons. Both branches skip their work when the low two bits of the
 * flags equal 2 and the composer reports skipping.
 */
package app.autostart;

import app.support.SupportUtilsKt;

import app.alarm.store.Composer;

import ld.Unit;

import app.slider.ButtonComposables;
import app.slider.CommonConfig;

import zd.Function2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.ExpandMoreKt;

import app.ui.theme.AppTheme;

public final class DialogLambda implements Function2 {

    public final int kind;
    /**
     * Selects the variant inside either branch. When true, it uses the confirmation wording and
     * SupportUtilsKt's expand-less icon; when false, it uses the reminder wording and the Material
     * rounded ExpandMore icon.
     */
    public final boolean isChecked;

    public DialogLambda(int kind, boolean checked) {
        this.kind = kind;
        this.isChecked = checked;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = isChecked ? "Точно включено для Milevik?" : "Проверь автозапуск Milevik";
                    CommonConfig.showMessage(text, null, AppTheme.warningColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 262138);
                }

                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The icon button is given null as its content description.
                    ButtonComposables.IconButton(this.isChecked ? SupportUtilsKt.getExpandLessIcon()
                            : ExpandMoreKt.getExpandMore(Icons.Rounded.INSTANCE), null, null, 0L, composer2, 48, 12);
                }

                return Unit.INSTANCE;
        }
    }
}
