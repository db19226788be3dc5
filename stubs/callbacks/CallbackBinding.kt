/** Made-up internals of ClockFaceDrawer's back-callback kind (0): a binding of a callback and its handler, switched together. */
package callbacks

interface CallbackBinding {
    val callback: Any?
    val handler: Any?
}

interface EventHandler {
    fun setActive(active: Boolean)
}
