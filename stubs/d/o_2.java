// Declaration: d.o_2 is activity-compose's ManagedActivityResultLauncher (what rememberLauncherForActivityResult gives); a holder of the real launcher, W forwarding to launch.
package d;

import androidx.activity.result.ActivityResultLauncher;

public class o_2 {
    public final ActivityResultLauncher launcher;

    public o_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @SuppressWarnings("unchecked")
    public final void W(Object input) {
        launcher.launch(input);
    }
}
