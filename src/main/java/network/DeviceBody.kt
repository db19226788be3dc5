/*
 * Describes the calling device and app install as a request body, with kotlinx.serialization
 * mapping each property to the snake_case key in its SerialName. Optional details are nullable and
 * default to null, and the platform defaults to "android". The secondary constructor lets callers
 * pass only values read from the device.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The primary constructor gives no defaults for emulator and rooted, so callers using it must set
 * both.
 */
@Serializable
data class DeviceBody(
    @SerialName("android_id") val androidId: String,
    @SerialName("app_signing_certificate_sha256") val signingCertificateSha256: String,
    @SerialName("installation_id") val installationId: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("manufacturer") val manufacturer: String? = null,
    @SerialName("model") val model: String? = null,
    @SerialName("locale") val locale: String? = null,
    @SerialName("timezone") val timezone: String? = null,
    @SerialName("platform") val platform: String = "android",
    @SerialName("emulator") val emulator: Boolean,
    @SerialName("rooted") val rooted: Boolean,
) {
    // Fills in the app version, the platform and a rooted flag of false.
    constructor(
        androidId: String,
        signingCertificateSha256: String,
        installationId: String,
        osVersion: String,
        manufacturer: String?,
        model: String?,
        locale: String?,
        timezone: String?,
        emulator: Boolean,
    ) : this(
        androidId,
        signingCertificateSha256,
        installationId,
        "0.7.56",
        osVersion,
        manufacturer,
        model,
        locale,
        timezone,
        "android",
        emulator,
        false,
    )
}
