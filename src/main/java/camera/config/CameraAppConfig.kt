package camera.config

import android.content.Context
import backend.CameraBackendConfig
import metadata.AnimatedFocusState

/**
 * Top-level camera configuration. The metadata, backend and flag configs are always created with
 * their fixed defaults; image sources and the platform API compat are always null.
 */
class CameraAppConfig(
    val appContext: Context,
    val threadConfig: ThreadConfig,
    val cameraInteropConfig: FrameMetadata,
) {
    /**
     * Fixed at construction and never taken from a parameter, so two configs can only differ here
     * if these types compare by instance.
     */
    val cameraMetadataConfig: AnimatedFocusState = AnimatedFocusState(29)
    val cameraBackendConfig: CameraBackendConfig = CameraBackendConfig(1)
    val flags: Flags = Flags()

    /**
     * Compares every field that hashCode mixes in, so equal configs always get equal hashes. The
     * always-null fields need no comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraAppConfig) return false
        return appContext == other.appContext &&
            threadConfig == other.threadConfig &&
            cameraMetadataConfig == other.cameraMetadataConfig &&
            cameraBackendConfig == other.cameraBackendConfig &&
            cameraInteropConfig == other.cameraInteropConfig &&
            flags == other.flags
    }

    /**
     * The term order follows the field order shown in toString. Reordering or dropping a term
     * changes every hash value, including the 31 multipliers for the null fields.
     */
    override fun hashCode(): Int {
        var result = appContext.hashCode()
        result = 31 * result + threadConfig.hashCode()
        result = 31 * result + cameraMetadataConfig.hashCode()
        result = 31 * result + cameraBackendConfig.hashCode()
        result = 31 * result + cameraInteropConfig.hashCode()
        // imageSources is always null and hashes as 0
        result = 31 * result
        result = 31 * result + flags.hashCode()
        // platformApiCompat is always null and hashes as 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        // The always-null fields are written out literally, so the string keeps the full field
        // list.
        return "Config(appContext=" + appContext + ", threadConfig=" + threadConfig +
            ", cameraMetadataConfig=" + cameraMetadataConfig +
            ", cameraBackendConfig=" + cameraBackendConfig +
            ", cameraInteropConfig=" + cameraInteropConfig + ", imageSources=null, flags=" + flags +
            ", platformApiCompat=null)"
    }
}
