@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import ah.AlarmStep
import androidx.compose.runtime.Composable

// Part of the facade AppUtilsKt: the editor's composables under the names their restart lambdas call them by.

/** AlarmStepRow under the name its restart lambda (LoadAction kind 1) calls, with the raw callbacks decompiled code holds. */
@Composable
fun AnimatedItemCard(
    step: AlarmStep, onClick: () -> Any?, canMoveUp: Boolean, canMoveDown: Boolean, onMove: (Any?) -> Any?,
    onDragChange: (Any?) -> Any?, onDelete: () -> Any?,
) = AlarmStepRow(step, { onClick() }, canMoveUp, canMoveDown, { onMove(it) }, { onDragChange(it) }, { onDelete() })
