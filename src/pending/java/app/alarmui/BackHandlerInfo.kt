/*
 * Key pairing an owner with a composite long, equal when both fields match.
 */
package app.alarmui

import base.HandlerKey

data class BackHandlerInfo(
    val owner: Any,
    val compositeKey: Long,
) : HandlerKey()
