/** Made-up slider controller of ClockFaceDrawer's semantics kind (5): its position, and the set-value action over it; nothing in the first commit implements it. */
package controls

interface Position {
    fun current(): Float
}

interface CameraController {
    val position: Position
}

/** The set-value action (kind 1 of a merged lambda not in the first commit): it sets nothing and reports it. */
class ControllerAction(val controller: CameraController, val kind: Int) : (Float) -> Boolean {
    override fun invoke(value: Float): Boolean = false
}
