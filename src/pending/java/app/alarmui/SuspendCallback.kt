/*
 * Suspending two-argument callback that ignores both arguments: kind 0 sets a boolean ref to true,
 * and any other kind runs the controller's onFinished.
 */
package app.alarmui

import controls.CameraController
import kotlin.jvm.internal.Ref

class SuspendCallback(
    val receiver: Any?,
    val kind: Int,
) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> (receiver as Ref.BooleanRef).element = true
            else -> (receiver as CameraController).onFinished.invoke()
        }
    }
}
