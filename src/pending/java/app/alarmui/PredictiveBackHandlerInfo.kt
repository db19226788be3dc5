/*
 * Key pairing an owner with a composite long, compared by both fields.
 */
package app.alarmui

import base.HandlerKey

data class PredictiveBackHandlerInfo(
    val owner: Any,
    val compositeKey: Long,
) : HandlerKey()
