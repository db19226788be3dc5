package app.alarm.store

import app.billing.showStageCategory
import app.ui.screens.StageCategory

/**
 * The restart lambda of the step picker's animated category preview (showStageCategory, AppUtilsKt), written from its
 * caller: it draws the preview again with the arguments of the call (kind 22, the only kind the app builds).
 */
class RecomposeLambda(private val changed: Int, private val variant: StageCategory, private val label: String, private val kind: Int) :
    (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, ignored: Int) {
        showStageCategory(variant, label, b3.m0_2.wrap(composer), b3.t_2.G(changed or 1))
    }
}
