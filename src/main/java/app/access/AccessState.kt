package app.access

/**
 * What the access gate answers for a premium feature: [Granted], [PaywallAccess], [BlockedAccess] or
 * [UnavailableAccess].
 */
sealed interface AccessState

/** The feature may be used. */
data object Granted : AccessState
