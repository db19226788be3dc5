/** The JPEG_R quirk of camera-camera2-pipe-integration (not served) that app/camera/compat/JpegRStreamConfigMap.kt looks up: camera-camera2 1.5.3 has no such quirk, so no device list reports it. */
package androidx.camera.camera2.compat.quirk

class PixelJpegRSupportedQuirk : androidx.camera.core.impl.Quirk
