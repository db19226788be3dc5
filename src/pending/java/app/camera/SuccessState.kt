/*
 * Wraps the active camera as the successful open state, with a shorter toString.
 */
package app.camera

data class SuccessState(@JvmField val activeCamera: ActiveCamera) : OpenState {
    override fun toString(): String = "Success(activeCamera=$activeCamera)"
}
