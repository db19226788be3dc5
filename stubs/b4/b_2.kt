// An R8-merged draw lambda under the obfuscated name b4.b_2 (a kind and a draw block): kind 22, as
// app.animation.DispatchLambda kind 24 builds it, draws its block (an outline) behind the content.
package b4

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class b_2(private val kind: Int, private val block: (Any?) -> Any?) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        check(kind == 22) { "b4.b_2 kind $kind" }
        block(scope)
        scope.drawContent()
    }
}
