/** Made-up back callback of ClockFaceDrawer's kind 0 (enabled together with its handler); nothing in the first commit implements it. */
package activity

interface BackCallback {
    fun setEnabled(enabled: Boolean)
}
