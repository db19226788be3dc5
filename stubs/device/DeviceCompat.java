// Made-up name for a library's API 34 helper (as androidx/CameraX keep one per API level) that app.util.ContextCache
// calls: each member forwards to the platform Context method of the same meaning.
package device;

import android.content.Context;

public final class DeviceCompat {
    private DeviceCompat() {}

    public static int getDeviceId(Context context) { return context.getDeviceId(); }

    public static Context createDeviceContext(Context context, int deviceId) { return context.createDeviceContext(deviceId); }
}
