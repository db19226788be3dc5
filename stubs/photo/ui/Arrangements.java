// Compose join: photo.ui.Arrangements = androidx.compose.foundation.layout.Arrangement's values
// under a made-up name; Default is Arrangement.Top (the default Column's).
package photo.ui;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
    private Arrangements() {
    }

    public static final Arrangement.Vertical Default = Arrangement.INSTANCE.getTop();

    /** Arrangement.spacedBy(space.dp), typed ArrangementSpec as the deck card's local holds it */
    public static ArrangementSpec spacedBy(float space) { return new ArrangementSpec(c2.ArrangementJoin.spacedBy(space)); }
}
