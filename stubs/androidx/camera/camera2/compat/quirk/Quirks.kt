/** camera2 quirk names from camera-camera2-pipe-integration that app/alarm/ObjectWrapper.kt imports: SmallDisplaySizeQuirk is camera-camera2's; CloseCameraDeviceOnCameraGraphCloseQuirk exists only in the pipe integration (not served), so it is a quirk no device list reports. */
package androidx.camera.camera2.compat.quirk

typealias SmallDisplaySizeQuirk = androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk

class CloseCameraDeviceOnCameraGraphCloseQuirk : androidx.camera.core.impl.Quirk

/** camera-camera2 has this quirk too (devices whose flash-availability read underflows). */
typealias FlashAvailabilityBufferUnderflowQuirk = androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
