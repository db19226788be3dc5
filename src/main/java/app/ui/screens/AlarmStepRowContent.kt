package app.ui.screens

import ah.AlarmStep
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.getStageHint

/**
 * The inside of a step's row (AlarmStepRow), written from its caller: the drag handle (a vertical drag past a row's
 * height moves the step one place, [dragging] and [onDragChange] tell the list while it lasts), the step's title and
 * hint, the arrows that move it up or down (shown enabled as [canMoveUp] / [canMoveDown] allow, [onMove] gets -1 or
 * +1), and the delete button. A horizontal swipe moves the row ([offsetX], which AlarmStepRow draws) up to
 * [revealWidthPx] to the left; let go past half of it, the row stays open, else it snaps back.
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
) {
    val rowHeightPx = with(LocalDensity.current) { 72.dp.toPx() }
    val currentOnMove by rememberUpdatedState(onMove)
    val currentOnDragChange by rememberUpdatedState(onDragChange)
    Row(
        Modifier.fillMaxWidth().padding(start = 6.dp, end = 4.dp, top = 6.dp, bottom = 6.dp).pointerInput(step.id, revealWidthPx) {
            detectHorizontalDragGestures(
                onDragEnd = { offsetX.floatValue = if (offsetX.floatValue < -revealWidthPx / 2) -revealWidthPx else 0f },
                onDragCancel = { offsetX.floatValue = 0f },
            ) { _, amount -> offsetX.floatValue = (offsetX.floatValue + amount).coerceIn(-revealWidthPx, 0f) }
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        var dragged = 0f
        Icon(
            Icons.Filled.DragHandle,
            contentDescription = "Перетащить",
            modifier = Modifier.padding(8.dp).pointerInput(step.id) {
                detectVerticalDragGestures(
                    onDragStart = { dragged = 0f; dragging.value = true; currentOnDragChange(true) },
                    onDragEnd = { dragging.value = false; currentOnDragChange(false) },
                    onDragCancel = { dragging.value = false; currentOnDragChange(false) },
                ) { _, amount ->
                    dragged += amount
                    if (dragged > rowHeightPx) { dragged -= rowHeightPx; currentOnMove(1) }
                    if (dragged < -rowHeightPx) { dragged += rowHeightPx; currentOnMove(-1) }
                }
            },
        )
        Column(Modifier.weight(1f).padding(horizontal = 6.dp)) {
            Text(step.title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(getStageHint(step.type), color = Color(0xFFA6A6AD), fontSize = 12.sp, maxLines = 2)
        }
        IconButton({ onMove(-1) }, enabled = canMoveUp) { Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "Выше") }
        IconButton({ onMove(1) }, enabled = canMoveDown) { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Ниже") }
        IconButton(onDelete) { Icon(Icons.Filled.Delete, contentDescription = "Удалить этап") }
    }
}
