package device

import android.content.Context
import android.os.Build
import app.access.Identity
import java.util.Locale
import java.util.TimeZone
import network.DeviceBody

/**
 * Describes this device for the server: system version, maker, model, locale, time zone and whether it is an
 * emulator.
 */
class DeviceInfo(val context: Context) {
    val osVersion: String get() = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    val manufacturer: String? get() = Build.MANUFACTURER
    val model: String? get() = Build.MODEL
    val locale: String get() = Locale.getDefault().toLanguageTag()
    val timezone: String get() = TimeZone.getDefault().id
    val emulator: Boolean get() = isEmulator()

    /** The registration body for this device under [identity]. */
    internal fun deviceBody(identity: Identity): DeviceBody =
        DeviceBody(
            identity.androidId,
            identity.signingCertificateSha256,
            identity.installationId,
            osVersion,
            manufacturer,
            model,
            locale,
            timezone,
            emulator,
        )

    companion object {
        /** True on the Android emulator, where the host machine is reached as 10.0.2.2. */
        fun isEmulator(): Boolean =
            Build.FINGERPRINT.orEmpty().startsWith("generic") ||
                Build.FINGERPRINT.orEmpty().contains("emulator") ||
                Build.HARDWARE.orEmpty().let { it == "goldfish" || it == "ranchu" } ||
                Build.PRODUCT.orEmpty().contains("sdk_gphone")
    }
}
