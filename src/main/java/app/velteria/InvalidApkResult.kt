/*
 * Holds why an APK check failed and the hash, package, version and signer values seen during that
 * check.
 */
package app.velteria

/** Verdict for an APK found invalid, with the values observed while checking it. */
internal data class InvalidApkResult(
    val kind: InvalidKind,
    override val reason: String,
    val actualSha256: String? = null,
    val archivePackageName: String? = null,
    val archiveVersionCode: Long? = null,
    val archiveVersionName: String? = null,
    val archiveSigners: List<String> = emptyList(),
    val installedSigners: List<String> = emptyList(),
) : ApkVerdict {
    /**
     * Prints actualSha256 and the archive package and version fields under observed names and the
     * signer lists under Sha256 names; unset values print as null or [].
     */
    override fun toString(): String =
        "Invalid(kind=$kind, reason=$reason, observedApkSha256=$actualSha256, " +
            "observedPackageName=$archivePackageName, observedVersionCode=$archiveVersionCode, " +
            "observedVersionName=$archiveVersionName, archiveSignerSha256=$archiveSigners, " +
            "installedSignerSha256=$installedSigners)"
}
