/*
 * Supplies composable content for dialog buttons and texts, with one shared instance for each kind
 * from 0 to 4. Kind 0 draws a warning text in the error color that asks the user to confirm
 * stopping the app and says the stop is counted in statistics as an emergency shutdown. Kind 1
 * draws an emergency-shutdown heading in the warning color, and kinds 2 and 3 draw the same close
 * icon. Any other kind draws the close icon with an explicit tint.
 */
package app.vision;

import app.color.Color2;
import app.recording.RecordingScreenLayout;
import app.slider.ButtonComposables;
import app.slider.ButtonRow;
import app.ui.theme.AppTheme;

public final class ConfirmDialogAction implements zd.e_2 {
   public static final ConfirmDialogAction closeAppDialog = new ConfirmDialogAction(3);
   public static final ConfirmDialogAction closeAppSimpleDialog = new ConfirmDialogAction(4);
   public static final ConfirmDialogAction closeDialog = new ConfirmDialogAction(2);
   public static final ConfirmDialogAction emergencyDialog = new ConfirmDialogAction(1);
   public static final ConfirmDialogAction stopMilevikDialog = new ConfirmDialogAction(0);
   public final int kind;

   public ConfirmDialogAction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      b3.m0_2 composer = (b3.m0_2)composerArg;
      switch (this.kind) {
         case 0:
            // Drawing is skipped only when the low two bits of changed equal 2 and composer.B()
            // returns true. For example, changed 6 gives 6 & 3 = 2, while changed 5 gives 1 and
            // always draws.
            if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
               composer.S();
            } else {
               ButtonComposables.text("Остановить Milevik? Это действие попадёт в статистику как аварийное отключение.", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            }

            return ld.e0_2.a;
         case 1:
            if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
               composer.S();
            } else {
               ButtonComposables.text("Аварийное отключение", null, AppTheme.warningColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            }

            return ld.e0_2.a;
         case 2:
            if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
               composer.S();
            } else {
               ButtonRow.icon(RecordingScreenLayout.closeIcon(), "Закрыть", null, 0L, composer, 48, 12);
            }

            return ld.e0_2.a;
         case 3:
            if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
               composer.S();
            } else {
               ButtonRow.icon(RecordingScreenLayout.closeIcon(), "Закрыть", null, 0L, composer, 48, 12);
            }

            return ld.e0_2.a;
         default:
            if ((((Number)changed).intValue() & 3) == 2 && composer.B()) {
               composer.S();
            } else {
               // Unlike kinds 2 and 3, this branch passes Color2.iconTint instead of 0L, along
               // with different trailing flag values, 3120 and 4.
               ButtonRow.icon(RecordingScreenLayout.closeIcon(), "Закрыть", null, Color2.iconTint, composer, 3120, 4);
            }

            return ld.e0_2.a;
      }
   }
}
