package app.billing

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BrokenImage
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.SectionCard
import media.decodeSampledBitmap
import media.decodeSampledBitmapFile
import media.resolveReferenceFile
import strings.Templates
import theme.AccentColor
import theme.OnDarkSecondary
import theme.OnDarkText

/**
 * Valid when 0 <= index < size. A negative index is reported before the size is checked. A
 * negative size with a non-negative index throws IllegalArgumentException, not
 * IndexOutOfBoundsException.
 */
fun checkElementIndex2(index: Int, size: Int): Unit {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        message = Templates.formatArgs("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = Templates.formatArgs("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

@Composable
fun UriImage(index: Int, uri: String, onClick: () -> Unit) {
    val context = LocalContext.current
    // Decoding failures of any kind leave the picture empty.
    val bitmap = remember(uri) {
        runCatching {
            val source = Uri.parse(uri)
            when (source.scheme) {
                "file" -> resolveReferenceFile(context, source)?.let { decodeSampledBitmapFile(it) }
                else -> decodeSampledBitmap(context, source)
            }
        }.getOrNull()
    }
    SectionCard(Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            if (bitmap != null) {
                Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Icon(imageVector = Icons.Rounded.BrokenImage, contentDescription = null, tint = OnDarkSecondary)
            }
        }
    }
}

/**
 * Half-open range: start == end is an empty range, and end == size is allowed. The message names
 * the first bad bound. With start=3, end=2, size=5, both bounds are in range, so the ordering
 * message is used.
 */
fun checkRangeIndexes(start: Int, end: Int, size: Int): Unit {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) indexBoundsMessage(start, size, "start index")
            else if (end < 0 || end > size) indexBoundsMessage(end, size, "end index")
            else Templates.formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
        )
    }
}

/**
 * Same bounds and message order as checkRangeIndexes, built through positionBoundsMessage.
 */
fun checkPositionRange(start: Int, end: Int, size: Int): Unit {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) positionBoundsMessage(start, size, "start index")
            else if (end < 0 || end > size) positionBoundsMessage(end, size, "end index")
            else Templates.formatArgs("end index (%s) must not be less than start index (%s)", end, start)
        )
    }
}

@Composable
fun LabeledTextRow(label: String, enabled: Boolean, onClick: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight pushes the switch to the row's end.
        Text(text = label, color = OnDarkText, modifier = Modifier.weight(1f))
        Switch(checked = enabled, onCheckedChange = onClick)
    }
}

@Composable
fun SetOptionsBox(
    options: Boolean,
    onSelect: (String) -> Unit,
    boxType: Set<String>,
    onRemove: (String) -> Unit,
    onEdit: () -> Unit,
    onDismiss: () -> Unit,
): Unit {
    SectionCard(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Every row shows the same shared checked state. Turning a row on calls onSelect and
            // turning it off calls onRemove, both with that row's text.
            boxType.forEach { option ->
                LabeledTextRow(
                    label = option,
                    enabled = options,
                    onClick = { checked -> if (checked) onSelect(option) else onRemove(option) },
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onEdit) {
                    Icon(imageVector = Icons.Rounded.Edit, contentDescription = null, tint = OnDarkSecondary)
                }
                IconButton(onClick = onDismiss) {
                    Icon(imageVector = Icons.Rounded.Close, contentDescription = null, tint = OnDarkSecondary)
                }
            }
        }
    }
}

/**
 * Returns the message for a bad index but throws IllegalArgumentException if size itself is
 * negative.
 */
fun indexBoundsMessage(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return Templates.formatTemplate("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return Templates.formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size)
}

fun positionBoundsMessage(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return Templates.formatArgs("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return Templates.formatArgs("%s (%s) must not be greater than size (%s)", desc, index, size)
}

@Composable
fun DragHandleStage(
    upEnabled: Boolean,
    downEnabled: Boolean,
    dragUp: () -> Unit,
    dragDown: (Float) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
): Unit {
    // The gesture handler outlives recompositions, so it reads the latest callbacks.
    val currentDragUp by rememberUpdatedState(dragUp)
    val currentDragDown by rememberUpdatedState(dragDown)
    val currentOnDragStart by rememberUpdatedState(onDragStart)
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)
    // The spoken description names only the directions that are currently allowed.
    val hint = when {
        upEnabled && downEnabled -> "\u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u044c \u044d\u0442\u0430\u043f \u0432\u0432\u0435\u0440\u0445 \u0438\u043b\u0438 \u0432\u043d\u0438\u0437"
        upEnabled -> "\u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u044c \u044d\u0442\u0430\u043f \u0432\u0432\u0435\u0440\u0445"
        downEnabled -> "\u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u044c \u044d\u0442\u0430\u043f \u0432\u043d\u0438\u0437"
        else -> "\u042d\u0442\u0430\u043f \u043d\u0435\u043b\u044c\u0437\u044f \u043f\u0435\u0440\u0435\u043c\u0435\u0441\u0442\u0438\u0442\u044c"
    }
    Icon(
        imageVector = Icons.Rounded.DragHandle,
        contentDescription = hint,
        tint = OnDarkSecondary,
        modifier = Modifier
            .size(44.dp)
            .pointerInput(upEnabled, downEnabled) {
                // Counters live for the handler's lifetime and are zeroed at each drag start, so
                // the speed-up never carries over from an earlier drag.
                var upSteps = 0
                var downSteps = 0
                // Consuming each change keeps enclosing scroll or drag handlers from also moving
                // on the same motion.
                detectVerticalDragGestures(
                    onDragStart = {
                        upSteps = 0
                        downSteps = 0
                        currentOnDragStart()
                    },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        if (dragAmount < -48f && upEnabled) {
                            // Each consecutive fast event in one direction fires one more call
                            // than the last. Three fast upward events call dragUp 1 + 2 + 3 = 6
                            // times.
                            upSteps += 1
                            // Reversing direction restarts the other direction's count from one.
                            downSteps = 0
                            repeat(upSteps) { currentDragUp() }
                        } else if (dragAmount > 48f && downEnabled) {
                            downSteps += 1
                            upSteps = 0
                            // The down callback receives the event's raw delta on every repeated
                            // call.
                            repeat(downSteps) { currentDragDown(dragAmount) }
                        }
                    },
                    onDragCancel = { currentOnDragEnd() },
                    onDragEnd = { currentOnDragEnd() },
                )
            }
            .padding(3.dp),
    )
}

@Composable
fun StringListColumn(
    label: String,
    value: List<String>,
    isEmpty: Boolean,
): Unit {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.28f), RoundedCornerShape(18.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        Text(text = label, color = OnDarkSecondary, fontSize = 12.sp)
        // The last entry gets a larger dot. It is highlighted only when isEmpty is true. An empty
        // list shows just the label.
        value.forEachIndexed { index, option ->
            val last = index == value.lastIndex
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(if (last) 10.dp else 7.dp)
                        .background(
                            if (isEmpty && last) AccentColor else Color.White.copy(alpha = 0.28f),
                            RoundedCornerShape(100.dp),
                        ),
                )
                Text(
                    text = option,
                    modifier = Modifier.padding(start = 10.dp),
                    color = if (isEmpty && last) OnDarkText else OnDarkSecondary,
                    fontSize = 13.sp,
                    fontWeight = if (isEmpty && last) FontWeight.Bold else FontWeight.Medium,
                )
            }
        }
    }
}

@Composable
fun OptionalTextField(
    label: String,
    value: String,
    single: Boolean?,
    placeholder: String,
    description: String,
    minLines: List<String>,
    maxLines: List<String>,
    message: String? = null,
    visible: Boolean = true,
    onValueChange: () -> Unit,
) {
    // single == null hides the switch. true means enabled, with the section starting collapsed.
    // false starts it expanded.
    val enabled = single == true
    val hasChoice = single != null
    // Keyed on single, so flipping the switch resets the expanded state to match the new value.
    var showSection by remember(single) { mutableStateOf(!enabled) }
    SectionCard(Modifier.fillMaxWidth().animateContentSize(), enabled) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable { showSection = !showSection },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = label, color = OnDarkText, modifier = Modifier.weight(1f))
                if (hasChoice) {
                    // The new checked value is not passed on. The caller decides the new state
                    // through onValueChange.
                    Switch(checked = enabled, onCheckedChange = { onValueChange() })
                }
            }
            if (message != null) {
                Text(text = message, color = OnDarkSecondary, fontSize = 12.sp)
            }
            if (showSection) {
                Text(text = value, color = OnDarkText)
                // visible is passed as the highlight flag for the last entry of each list.
                StringListColumn(placeholder, minLines, visible)
                StringListColumn(description, maxLines, visible)
            }
        }
    }
}
