package app.velteria

/**
 * Why an APK was refused. The three codes go into the update_failed analytics event: reason_code,
 * update_stage and update_detail_code.
 */
enum class InvalidKind(val reasonCode: String, val stage: String, val detailCode: String) {
    APK_MISSING("invalid_apk", "verify_file", "apk_missing"),
    RELEASE_METADATA_INVALID("invalid_release", "verify_metadata", "release_metadata_invalid"),
    CHECKSUM_MISMATCH("invalid_apk", "verify_checksum", "checksum_mismatch"),
    ARCHIVE_UNREADABLE("invalid_apk", "verify_archive", "archive_unreadable"),
    PACKAGE_NAME_MISMATCH("invalid_apk", "verify_archive", "package_name_mismatch"),
    VERSION_CODE_MISMATCH("invalid_apk", "verify_archive", "version_code_mismatch"),
    VERSION_NAME_MISMATCH("invalid_apk", "verify_archive", "version_name_mismatch"),
    INSTALLED_SIGNATURE_MISMATCH("invalid_apk", "verify_signature", "installed_signature_mismatch"),
    INSTALLED_SIGNER_UNAVAILABLE("invalid_apk", "verify_signature", "installed_signer_unavailable"),
    ARCHIVE_SIGNATURE_UNVERIFIABLE("invalid_apk", "verify_signature", "archive_signature_unverifiable"),
    ARCHIVE_SIGNATURE_MISMATCH("invalid_apk", "verify_signature", "archive_signature_mismatch"),
}
