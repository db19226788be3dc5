package app.velteria

/**
 * What AppUtils.verifyApk found for a downloaded APK: [VerificationSuccess], or an [InvalidApkResult]
 * whose [reason] says why it was refused.
 */
sealed interface ApkVerdict {
    /** The message shown and logged for a refused APK; none for a valid one. */
    val reason: String?
        get() = null
}

/** The APK passed every check. */
data object VerificationSuccess : ApkVerdict
