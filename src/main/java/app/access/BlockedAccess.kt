/*
 * Access state that carries the message shown when access is denied.
 */
package app.access

internal data class BlockedAccess(val message: String) : AccessState
