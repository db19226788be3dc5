/*
 * A two-argument callback that draws one fixed line of text through ButtonComposables.Text, chosen
 * by kind. Kind 0 shows a note that a technical report without passwords, tokens or user files can
 * be sent to the developer. Any other kind says the app has recovered after an error.
 */
package app.crash;

import app.alarm.store.Composer;
import app.slider.ButtonComposables;
import ld.Unit;
import zd.Function2;

public final class ReportCallback implements Function2 {

    public static final ReportCallback SEND_REPORT = new ReportCallback(0);
    public static final ReportCallback RESTORED = new ReportCallback(1);

    /**
     * Set once at construction; the two shared instances use 0 and 1.
     */
    public final int kind;

    public ReportCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        switch (this.kind) {
            case 0:
                // The second argument is read as bits. For example, 6 gives 6 & 3 = 2, so a
                // skipping composer skips; 1 gives 1, so the text is drawn.
                Composer composer = (Composer) obj;
                // Nothing changed and the composer may skip: jump past this group.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    str = "Можно отправить разработчику технический отчёт без паролей, токенов и пользовательских файлов.";
                    ButtonComposables.Text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            // Covers kind 1 and any other value.
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    str = "Milevik восстановился после ошибки";
                    ButtonComposables.Text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
