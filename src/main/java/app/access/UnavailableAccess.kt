/*
 * Access state that carries a message saying why access is unavailable.
 */
package app.access

internal data class UnavailableAccess(val message: String) : AccessState
