package app.camera.compat

import android.util.Size
import androidx.camera.camera2.compat.quirk.PixelJpegRSupportedQuirk
import compat.StreamConfigMapCompat
import quirks.QuirkRegistry

/**
 * Quirks is applied on JPEG_R HAL format streams.
 */
public class JpegRStreamConfigMap(apiLevel: Int, wrapperMap: Any) :
    StreamConfigMapCompat(apiLevel, wrapperMap) {
    override fun getOutputSizes(format: Int): Array<Size?>? {
        if (
            format == 4101 &&
            QuirkRegistry.get(PixelJpegRSupportedQuirk::class.java) != null
        ) {
            // JPEG_R is hidden while the quirk is present.
            return null
        }

        // Fallback other formats to the wrapped map.
        return super.getOutputSizes(format)
    }

    override fun getOutputFormats(): Array<Int?>? {
        val formats = super.getOutputFormats()
        // The quirk is looked up again on every call, so results follow the registry's current
        // state.
        if ((
                QuirkRegistry.get(PixelJpegRSupportedQuirk::class.java) != null
            )
        ) {
            // Filter JPEG_R out.
            if (formats != null) {
                // mapNotNull also drops any null entries from the wrapped array. Without the quirk
                // those nulls are returned unchanged.
                return formats
                    .mapNotNull { if ((it != 4101)) it else null }
                    .toTypedArray<Int?>()
            }
        }
        return formats
    }

    override fun getOutputMinFrameDuration(format: Int, size: Size): Long {
        if (
            format == 4101 &&
            QuirkRegistry.get(PixelJpegRSupportedQuirk::class.java) != null
        ) {
            // Returns 0 for format 4101 while the quirk is present, matching its absence from the
            // listed formats.
            return 0
        }
        return super.getOutputMinFrameDuration(format, size)
    }

    override fun getHighResolutionOutputSizes(format: Int): Array<Size?>? {
        if (
            format == 4101 &&
            QuirkRegistry.get(PixelJpegRSupportedQuirk::class.java) != null
        ) {
            // JPEG_R is hidden while the quirk is present.
            return null
        }

        // Fallback other formats to the wrapped map.
        return super.getHighResolutionOutputSizes(format)
    }
}
