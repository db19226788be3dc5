/*
 * Holds the read-only settings of one output stream and turns them into a single debug string that
 * subclasses cannot override.
 */
package camera.config

import android.util.Size

public abstract class BaseStreamConfig(
    public val size: Size,
    public val format: Int,
    public val cameraId: String?,
    public val mirrorMode: MirrorMode?,
    public val dynamicRangeProfile: DynamicRangeProfile?,
    public val streamUseCase: CameraDeviceHolder?,
    public val streamUseHint: CameraConfig?,
    public val sensorPixelModes: List<Int>?
) {
    final override fun toString(): String {
        // The format and camera id go through their describe helpers, and a null camera id prints
        // as "null"; timestampBase is always printed as null because no field holds it.
        return "Config(size=$size, format=${StreamFormat.describe(format)}, " +
            "camera=${cameraId?.let { CameraId.describe(it) } ?: "null"}, " +
            "mirrorMode=$mirrorMode, timestampBase=null, " +
            "dynamicRangeProfile=$dynamicRangeProfile, streamUseCase=$streamUseCase, " +
            "streamUseHint=$streamUseHint, " +
            "sensorPixelModes=$sensorPixelModes)"
    }
}
