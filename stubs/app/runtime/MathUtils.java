// Made-up name of R8-merged kotlin.ranges helpers: clampFloat/clampInt/clamp/clampIndex = coerceIn; plus getPermissionStatus and readContextValue, app code merged in (forwards to app.permissions.PermissionChecker).
package app.runtime;

public final class MathUtils {
    private MathUtils() {
    }

    public static float clampFloat(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static long clamp(long value, long min, long max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** An index kept within 0..lastIndex (coerceIn). */
    public static int clampIndex(int index, int lastIndex) {
        return kotlin.ranges.RangesKt.coerceIn(index, 0, lastIndex);
    }

    /** App code R8 merged here: the setup checklist's state, read by app.permissions.PermissionChecker. */
    public static app.autostart.SystemPermissionStatus getPermissionStatus(android.content.Context context) {
        return app.permissions.PermissionChecker.INSTANCE.snapshot(context);
    }

    /** App code R8 merged here: the stored stage of the maker's autostart confirmation (app.autostart). */
    public static Integer readContextValue(android.content.Context context) {
        return app.autostart.ReliabilityScreenKt.readAutostartConfirmation(context);
    }
}
