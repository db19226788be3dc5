/*
 * Contract AppInitializer uses: the listed dependencies are built first, then create receives the
 * application context.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    List dependencies();
    Object create(Context context);
}
