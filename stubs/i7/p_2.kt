/** R8-outlined API 36 call under the obfuscated name i7.p_2: d is PackageManager.getVerifiedSigningInfo(path, VERSION_SIGNING_BLOCK_V2), reached by reflection (the build's android jar is API 35). */
package i7

import android.content.pm.PackageManager
import android.content.pm.SigningInfo

object p_2 {
    /** SigningInfo.VERSION_SIGNING_BLOCK_V2 (API 36). */
    private const val VERSION_SIGNING_BLOCK_V2 = 2

    @JvmStatic
    fun d(path: String): SigningInfo? =
        PackageManager::class.java
            .getMethod("getVerifiedSigningInfo", String::class.java, Int::class.javaPrimitiveType)
            .invoke(null, path, VERSION_SIGNING_BLOCK_V2) as SigningInfo?
}
