/** An R8-merged library helper under the obfuscated name s2.g_2 (app.animation.DispatchLambda kind 21, never run by the app): f wraps a services-state holder as a listener; the smallest form hands it on. */
package s2

object g_2 {
    @JvmStatic fun f(holder: Any?): Any? = holder
}
