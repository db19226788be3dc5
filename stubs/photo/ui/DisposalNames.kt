/** R8-merged library pieces under the obfuscated names that app.animation.DispatchLambda kinds 2, 3, 5 and 15 name (never run by the app): x1_2 an effect disposal (a registry, a kind, an entry), smallest form (w1_2, window insets, is in w1_2.java). */
package photo.ui

class x1_2(private val registry: Any?, private val kind: Int, private val entry: Any?) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}
