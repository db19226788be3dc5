// Declaration: util.BundleUtils.setFlag is a Kotlin inline outline R8 made: setting a MutableState (CameraStartAction's error flag).
package util;

public final class BundleUtils {
    private BundleUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void setFlag(androidx.compose.runtime.MutableState state, boolean value) {
        state.setValue(value);
    }
}
