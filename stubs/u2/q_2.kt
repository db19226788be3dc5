/** R8-outlined API 28 call under the obfuscated name u2.q_2: m is PackageManager.hasSigningCertificate with a SHA-256 certificate digest. */
package u2

import android.content.pm.PackageManager

object q_2 {
    @JvmStatic
    fun m(packageManager: PackageManager, packageName: String, certificateSha256: ByteArray): Boolean =
        packageManager.hasSigningCertificate(packageName, certificateSha256, PackageManager.CERT_INPUT_SHA256)
}
