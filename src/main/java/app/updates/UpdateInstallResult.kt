package app.updates

/** What MainViewModel.installUpdate did with a downloaded update. */
enum class UpdateInstallResult {
    INSTALLER_OPENED,
    PERMISSION_SCREEN_OPENED,
    FILE_MISSING,
    FILE_INVALID,
    INSTALLER_UNAVAILABLE,
}
