/*
 * Describes an app update: version, optional APK path, size, SHA-256 hashes, mandatory flag,
 * changelog.
 */
package app.news2

data class ReadyAppUpdate(
    val versionCode: Int,
    val versionName: String,
    val apkPath: String?,
    val sizeBytes: Long,
    val sha256: String,
    val signatureSha256: String,
    val mandatory: Boolean,
    val changelog: List<String>,
)
