// Made-up name for a library's API 30 helper (as androidx/CameraX keep one per API level) that app.util.ContextCache
// calls: each member forwards to the platform Context method of the same meaning.
package attribution;

import android.content.Context;

public final class AttributionCompat {
    private AttributionCompat() {}

    public static String getAttributionTag(Context context) { return context.getAttributionTag(); }

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}
