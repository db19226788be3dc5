// An R8-merged library effect disposal under the obfuscated name d.c_2 (a kind and its target), as
// app.animation.DispatchLambda kind 1 returns it; the smallest form: it leaves nothing to undo.
package d

class c_2(private val kind: Int, private val target: Any?) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}
