/*
 * Access state that keeps the server's blocking reason for the paywall.
 */
package app.access

internal data class PaywallAccess(val reason: String) : AccessState
