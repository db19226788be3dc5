package app.velteria

/** Verdict for an APK found invalid, with the values observed while checking it. */
internal data class InvalidApkResult(
    val kind: InvalidKind,
    override val reason: String,
    val observedApkSha256: String? = null,
    val observedPackageName: String? = null,
    val observedVersionCode: Long? = null,
    val observedVersionName: String? = null,
    val archiveSignerSha256: List<String> = emptyList(),
    val installedSignerSha256: List<String> = emptyList(),
) : ApkVerdict {
    /**
     * Prints every property by name, in declaration order; null values and empty lists appear as
     * they are.
     */
    override fun toString(): String =
        "Invalid(kind=$kind, reason=$reason, observedApkSha256=$observedApkSha256, " +
            "observedPackageName=$observedPackageName, observedVersionCode=$observedVersionCode, " +
            "observedVersionName=$observedVersionName, archiveSignerSha256=$archiveSignerSha256, " +
            "installedSignerSha256=$installedSignerSha256)"
}
