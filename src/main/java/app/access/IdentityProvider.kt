/*
 * Gathers the device identity: an installation id from the account store, the Android id or that
 * installation id in its place, and a lowercase hex SHA-256 of the app's first signing
 * certificate. authProof builds the full identity but passes on only the Android id and the
 * certificate hash. Both the package lookup and the signer choice split on API level 28, using
 * signing info there and above and the deprecated signatures below.
 */
package app.access

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.audio.AuthDeviceProof
import app.audio.AccountStore
import java.security.MessageDigest
import android.app.Application

internal class IdentityProvider(
    private val application: Application,
    private val installationStore: AccountStore,
) {
    suspend fun authProof(): AuthDeviceProof {
        val identity = buildIdentity()

        return AuthDeviceProof(
            identity.androidId,
            identity.signingCertificateSha256,
        )
    }

    suspend fun buildIdentity(): Identity {
        val installationId = installationStore.getOrCreateSessionId()

        // Short or missing Android ids fall back to the installation id
        val androidId = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
            ?.takeIf { it.length >= 8 }
            ?: installationId


        val packageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
            } else {
                @Suppress("DEPRECATION")
                application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNATURES,
                )
            }


        // A missing signer throws IllegalStateException, so no identity is built without a hash.
        val signature =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.signingInfo?.apkContentsSigners?.firstOrNull()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.signatures?.firstOrNull()
            }
                ?: error("Не удалось проверить подпись приложения")

        // Each byte becomes two hex digits, so the hash is always 64 lowercase characters; byte
        // 0x0A gives "0a".
        val signingCertificateSha256 =
            MessageDigest.getInstance("SHA-256")
                .digest(signature.toByteArray())
                .joinToString(separator = "") { capture -> "%02x".format(capture) }

        return Identity(
            installationId = installationId,
            androidId = androidId,
            signingCertificateSha256 = signingCertificateSha256,
        )
    }
}
