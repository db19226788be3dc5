/**
 * camera-camera2's StreamConfigurationMapCompat (its constructor is private there) under the name compat.StreamConfigMapCompat:
 * the four lookups the first commit's app.camera.compat.JpegRStreamConfigMap overrides, answered by the wrapped platform
 * StreamConfigurationMap (none when it wraps something else, as Camera2DynamicRangeProfiles' instance does).
 */
package compat

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size

open class StreamConfigMapCompat(@JvmField val apiLevel: Int, @JvmField val wrapperMap: Any) {
    private val map: StreamConfigurationMap? get() = wrapperMap as? StreamConfigurationMap

    open fun getOutputSizes(format: Int): Array<Size?>? = map?.getOutputSizes(format)?.let { sizes -> Array(sizes.size) { sizes[it] } }

    open fun getOutputFormats(): Array<Int?>? = map?.outputFormats?.let { formats -> Array(formats.size) { formats[it] } }

    open fun getOutputMinFrameDuration(format: Int, size: Size): Long = map?.getOutputMinFrameDuration(format, size) ?: 0

    open fun getHighResolutionOutputSizes(format: Int): Array<Size?>? =
        map?.getHighResolutionOutputSizes(format)?.let { sizes -> Array(sizes.size) { sizes[it] } }
}
