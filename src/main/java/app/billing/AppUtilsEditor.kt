@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import ah.AlarmStep
import androidx.compose.runtime.Composable
import app.alarm.ui.ScenarioSelectionSlots
import app.ui.screens.StageCategorySpec

// Part of the facade AppUtilsKt: the editor's composables under the names their restart lambdas call them by.

/** AlarmStepRow under the name its restart lambda (LoadAction kind 1) calls, with the raw callbacks decompiled code holds. */
@Composable
fun AnimatedItemCard(
    step: AlarmStep, onClick: () -> Any?, canMoveUp: Boolean, canMoveDown: Boolean, onMove: (Any?) -> Any?,
    onDragChange: (Any?) -> Any?, onDelete: () -> Any?,
) = AlarmStepRow(step, { onClick() }, canMoveUp, canMoveDown, { onMove(it) }, { onDragChange(it) }, { onDelete() })

/** UriImage in the order R8 left its parameters (index, $changed, composer, uri, onClick), as its restart lambda (StepAction kind 2) calls it. */
fun UriImage(index: Int, changed: Int, composer: androidx.compose.runtime.Composer, uri: String, onClick: zd.a_2) {
    val image: @Composable () -> Unit = { UriImage(index, uri) { onClick.invoke() } }
    @Suppress("UNCHECKED_CAST")
    (image as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(b3.m0_2.real(composer), changed and 1)
    b3.m0_2.sync(composer)
}

/**
 * drawSelectableRow as its restart lambda (ConditionalAction kind 2) calls it: a step category's card, open while
 * [enabled] ([canMark] opens or closes it), whose content is the category's step types (ScenarioSelectionSlots kind 2), each handed to [onClick].
 */
@Composable
fun drawSelectableRow(spec: StageCategorySpec, enabled: Boolean, canMark: () -> Any?, onClick: (Any?) -> Any?) =
    drawSelectableRow(spec, enabled, onAction = { canMark() }, content = {
        if (enabled) ScenarioSelectionSlots(spec, 2, onClick).Content()
    })
