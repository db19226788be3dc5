package app.ui.screens

import ah.AlarmStep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

/**
 * The inside of a step's row under the name AlarmStepRow calls it by: the first commit's DeckSummaryContent (the drag
 * handle, the step type's icon, its title and deck summary, the delete button). A drag of the handle moves [offsetX]
 * (which AlarmStepRow draws) and, let go, moves the step by the rows of [revealWidthPx] it went ([onMove]).
 */
@Composable
fun AlarmStepRowContent(
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    dragging: MutableState<Boolean>,
    onDragChange: (Boolean) -> Unit,
    offsetX: MutableFloatState,
    revealWidthPx: Float,
    onMove: (Int) -> Unit,
    onDelete: () -> Unit,
    step: AlarmStep,
) = DeckSummaryContent(
    canMoveUp, canMoveDown, b3.j1_2.of(dragging), { onDragChange(it as Boolean) }, b3.p1_2.of(offsetX), revealWidthPx,
    { onMove(it as Int) }, onDelete, step,
).invoke(b3.m0_2.wrap(currentComposer), 0)
