/*
 * Decides whether a URL is an allowed APK release download. It parses the trimmed text, rejects
 * user info and fragments, then accepts either the fixed HTTPS release host or the scheme, host
 * and port of the configured API base, each with no query and a path matching APK_PATTERN.
 */
package ah

import config.AppConfig
import java.net.URI
import java.util.Locale

internal object ReleaseUrlValidator {
    /**
     * The whole path must match, e.g. /releases/files/app-12-0123456789ab.apk; only lowercase hex
     * passes.
     */
    private val APK_PATTERN = Regex("/releases/files/app-[0-9]+-[a-f0-9]{12}\\.apk")

    fun isReleaseDownloadUrl(url: String): Boolean {
        val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return false
        if (uri.userInfo != null || uri.fragment != null) return false
        val host = uri.host?.lowercase(Locale.ROOT) ?: return false
        // Port -1 means none was written, so both an absent port and an explicit 443 pass.
        val httpsRelease = uri.scheme.equals("https", ignoreCase = true) &&
            host == "api.vendor.example" &&
            (uri.port == -1 || uri.port == 443) &&
            uri.query == null &&
            APK_PATTERN.matches(uri.path.orEmpty())
        // A run whose API base URL is set (AppConfig) downloads releases from that server.
        val configuredRelease = AppConfig.apiUrlOverride()?.let { runCatching { URI(it) }.getOrNull() }?.let { base ->
            uri.scheme.equals(base.scheme, ignoreCase = true) && host == base.host?.lowercase(Locale.ROOT) &&
                uri.port == base.port && uri.query == null && APK_PATTERN.matches(uri.path.orEmpty())
        } == true
        return httpsRelease || configuredRelease
    }
}
