/** camera-camera2's DynamicRangesCompat.DynamicRangeProfilesCompatImpl (package-private there) under the name app.camera.compat.DynamicRangeProfilesProvider: the members the first commit's Camera2DynamicRangeProfiles implements. */
package app.camera.compat

import android.hardware.camera2.params.DynamicRangeProfiles
import core.DynamicRangeSpec

interface DynamicRangeProfilesProvider {
    fun getProfiles(): DynamicRangeProfiles?
    fun getSupportedProfiles(dynamicRange: DynamicRangeSpec): Set<DynamicRangeSpec>
    fun getSupportedRanges(): Set<DynamicRangeSpec>
}
