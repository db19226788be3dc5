/*
 * Holds seven shared ButtonSpec constants, each pairing a composable content object with false and
 * a fixed int. Five of them wrap ConfirmDialogAction instances and two wrap AlarmViewModel
 * entries.
 */
package app.vision;

import app.core.ButtonSpec;

public abstract class ShutdownSettings {
   public static final ButtonSpec cancelButtonStyle = new ButtonSpec(AlarmViewModel.CONTINUE_BUTTON_ONE, false, 1691399945);
   /**
    * Despite its name, this wraps kind 0, the stop-confirmation text, and retryButtonStyle wraps
    * the kind 1 heading. Only dismissButtonStyle, exitButtonStyle and confirmButtonStyle wrap
    * close icons.
    */
   public static final ButtonSpec closeButtonStyle = new ButtonSpec(ConfirmDialogAction.stopMilevikDialog, false, -125770351);
   public static final ButtonSpec confirmButtonStyle = new ButtonSpec(ConfirmDialogAction.closeAppSimpleDialog, false, -596821131);
   public static final ButtonSpec dismissButtonStyle = new ButtonSpec(ConfirmDialogAction.closeDialog, false, -1709390613);
   public static final ButtonSpec exitButtonStyle = new ButtonSpec(ConfirmDialogAction.closeAppDialog, false, -533387120);
   public static final ButtonSpec okButtonStyle = new ButtonSpec(AlarmViewModel.DISABLE_BUTTON, false, -94003317);
   public static final ButtonSpec retryButtonStyle = new ButtonSpec(ConfirmDialogAction.emergencyDialog, false, -1380552368);
}
