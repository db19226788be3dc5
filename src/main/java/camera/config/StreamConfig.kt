/*
 * Extends the base stream settings with an optional extraConfig and passes every other constructor
 * argument unchanged to BaseStreamConfig.
 */
package camera.config

import android.util.Size

/**
 * Because the base toString is final, extraConfig never appears in the printed text.
 */
public class StreamConfig(
    size: Size,
    format: Int,
    cameraId: String?,
    public val extraConfig: ExtraConfig?,
    mirrorMode: MirrorMode?,
    dynamicRangeProfile: DynamicRangeProfile?,
    streamUseCase: CameraDeviceHolder?,
    streamUseHint: CameraConfig?,
    sensorPixelModes: List<Int>?,
) :
    BaseStreamConfig(
        size,
        format,
        cameraId,
        mirrorMode,
        dynamicRangeProfile,
        streamUseCase,
        streamUseHint,
        sensorPixelModes,
    )
