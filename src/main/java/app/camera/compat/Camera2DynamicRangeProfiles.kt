/*
 * Reports only the default dynamic range and no platform profiles object, and rejects a request
 * for any other range through the argument check. The companion wraps one instance in a
 * StreamConfigMapCompat built with level 21.
 */
package app.camera.compat

import android.hardware.camera2.params.DynamicRangeProfiles
import compat.StreamConfigMapCompat
import core.DynamicRangeSpec
import processing.Checks

/**
 * Only supports the default dynamic range.
 */
public class Camera2DynamicRangeProfiles : DynamicRangeProfilesProvider {
    override public fun getProfiles(): DynamicRangeProfiles? {
        return null
    }

    override public fun getSupportedProfiles(
        dynamicRange: DynamicRangeSpec
    ): Set<DynamicRangeSpec> {
        // Any range other than DEFAULT fails this check; for DEFAULT the answer is the one-element
        // set.
        Checks.checkArgument(
            "DynamicRange is not supported: $dynamicRange",
            DynamicRangeSpec.DEFAULT == dynamicRange
        )
        return supportedRanges
    }

    override public fun getSupportedRanges(): Set<DynamicRangeSpec> {
        return supportedRanges
    }

    public companion object {
        public val compatInstance: StreamConfigMapCompat =
            StreamConfigMapCompat(21, Camera2DynamicRangeProfiles())

        private val supportedRanges: Set<DynamicRangeSpec> = setOf(DynamicRangeSpec.DEFAULT)
    }
}
