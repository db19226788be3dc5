package app.velteria

/** Whether the installed app is signed by the trusted certificate, or that could not be checked. */
enum class SignerMatchResult {
    MATCH,
    MISMATCH,
    UNAVAILABLE,
}
