// Compose join: photo.ui.Arrangements = androidx.compose.foundation.layout.Arrangement's values
// under a made-up name; Default is Arrangement.Top (the default Column's).
package photo.ui;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
    private Arrangements() {
    }

    public static final Arrangement.Vertical Default = Arrangement.INSTANCE.getTop();
}
