package app.billing

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.util.Size
import androidx.camera.core.Logger
import androidx.camera.video.internal.compat.quirk.DeviceQuirks
import androidx.camera.video.internal.compat.quirk.MediaCodecInfoReportIncorrectInfoQuirk
import androidx.camera.video.internal.encoder.VideoEncoderInfo
import androidx.camera.video.internal.workaround.VideoEncoderInfoWrapper
import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.ExecutorCompat
import app.catalog.TaskCatalog
import app.catalog.TaskSource
import app.dialog.DialogState
import app.navigation.AlarmsState
import app.task.TaskType
import app.theme.SurfaceDark
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.ui.BaseDialog
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.Headers

// Finds the nearest ancestor able to scroll and asks it to bring this node's bounds into view.
suspend fun DelegatableNode.visitAncestors(input: () -> Rect?) {
    val delegatedNode = node
    // A detached node returns without doing anything.
    if (!delegatedNode.isAttached) {
        return
    }

    check(delegatedNode.isAttached) { "visitAncestors called on an unattached node" }

    // The search starts at this node's parent in its own chain and climbs through ancestor layout
    // nodes until the first BringIntoViewParent is found.
    var delegatedNodeChild: Modifier.Node? = delegatedNode.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    var targetNode: BringIntoViewParent? = null

    search@ while (layoutNode != null) {
        // A layout node whose aggregate kind set lacks the bit has no match anywhere in its chain,
        // so its modifiers are not walked.
        if (layoutNode.nodes.head.aggregateChildKindSet and 0x80000 != 0) {
            while (delegatedNodeChild != null) {
                if (delegatedNodeChild.kindSet and 0x80000 != 0) {
                    var node: Modifier.Node? = delegatedNodeChild
                    // Delegates are searched depth first: a single matching delegate is followed
                    // directly, and with two or more, all of them are queued on a vector created
                    // on first need, holding 16 to start.
                    var mutableNodeVector: MutableVector<Modifier.Node>? = null
                    while (node != null) {
                        if (node is BringIntoViewParent) {
                            targetNode = node
                            break@search
                        }
                        if (node.kindSet and 0x80000 != 0 && node is DelegatingNode) {
                            var child = node.delegate
                            var count = 0
                            while (child != null) {
                                if (child.kindSet and 0x80000 != 0) {
                                    count++
                                    if (count == 1) {
                                        node = child
                                    } else {
                                        if (mutableNodeVector == null) {
                                            mutableNodeVector = MutableVector(arrayOfNulls(16), 0)
                                        }
                                        // When a second match turns up, the first one still held
                                        // in node is moved onto the vector too, so neither is
                                        // skipped.
                                        if (node != null) {
                                            mutableNodeVector.add(node)
                                            node = null
                                        }
                                        mutableNodeVector.add(child)
                                    }
                                }
                                child = child.child
                            }
                            // With exactly one matching delegate, node already points at it, so
                            // the loop goes on without popping.
                            if (count == 1) {
                                continue
                            }
                        }
                        // Otherwise the next queued delegate is taken from the vector.
                        node = mutableNodeVector.pop()
                    }
                }
                delegatedNodeChild = delegatedNodeChild.parent
            }
        }
        layoutNode = layoutNode.parent
        // Each ancestor layout node is searched from the tail of its chain upward.
        delegatedNodeChild = layoutNode?.nodes?.tail
    }

    // With no matching ancestor, nothing is scrolled.
    val parent = targetNode ?: return
    val coordinates = requireLayoutCoordinates()
    // The rectangle is computed lazily; with no input it falls back to the node's full size at the
    // origin, so a 100x40 node gives Rect(0, 0, 100, 40).
    parent.bringChildIntoView(coordinates) { input() ?: coordinates.size.toSize().toRect() }
}

fun checkPermissionGranted(context: Context, permission: String?): Int {
    // A null permission throws instead of being passed to the platform.
    if (permission == null) {
        throw NullPointerException("permission must be non-null")
    }
    // Before API 33, POST_NOTIFICATIONS is not a runtime permission, so the answer comes from
    // whether notifications are enabled for the app.
    if (Build.VERSION.SDK_INT < 33) {
        if (TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            val manager = NotificationManagerCompat.from(context)
            return if (manager.areNotificationsEnabled()) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
    }
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
}

fun createMutableContainer(): s1.g0_2 = s1.g0_2()

fun sampleParams(type: TaskType): Map<String, String> {
    // Matching is by ordinal, so reordering TaskType entries changes which types get sample data.
    // Options are separated by "|".
    var params: Map<String, String> = when (type.ordinal) {
        5 -> mapOf(
            "prompt" to "\u0427\u0442\u043e \u043e\u0431\u044b\u0447\u043d\u043e \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u044e\u0442, \u0447\u0442\u043e\u0431\u044b \u0432\u0441\u043a\u0438\u043f\u044f\u0442\u0438\u0442\u044c \u0432\u043e\u0434\u0443?",
            "answer" to "\u0447\u0430\u0439\u043d\u0438\u043a",
            "options" to "\u0447\u0430\u0439\u043d\u0438\u043a|\u0445\u043e\u043b\u043e\u0434\u0438\u043b\u044c\u043d\u0438\u043a|\u0440\u0430\u043a\u043e\u0432\u0438\u043d\u0430|\u043f\u043e\u043b\u043e\u0442\u0435\u043d\u0446\u0435"
        )
        6 -> mapOf(
            "prompt" to "\u0414\u043e\u0431\u0440\u043e\u0435 \u0443\u0442\u0440\u043e, \u043f\u043e\u0440\u0430\u2026",
            "answer" to "\u043f\u0440\u043e\u0441\u044b\u043f\u0430\u0442\u044c\u0441\u044f"
        )
        else -> emptyMap()
    }
    // Custom membership is checked first, so a type listed as both custom and system is tagged
    // CUSTOM.
    if (type in TaskCatalog.customTypes) {
        params = TaskCatalog.withSource(params, TaskSource.CUSTOM)
    } else if (type in TaskCatalog.systemTypes) {
        params = TaskCatalog.withSource(params, TaskSource.SYSTEM)
    }
    if (type in TaskCatalog.rankedTypes) {
        // Map plus replaces an existing "difficulty" key with "medium"; types with no sample data
        // still get the source tag and difficulty.
        return params + ("difficulty" to "medium")
    }
    return params
}

/**
 * Returns non-blank names from initial, then imported, that are not in collection. Duplicates
 * collapse, insertion order is kept, and names are compared untrimmed, so " a" and "a" differ.
 */
fun mergeMissingNames(
    initial: Collection<String>,
    collection: Collection<String>,
    imported: SnapshotStateList<String>
): Set<String> {
    val installedLookup = collection.asSequence()
        .filter { it.isNotBlank() }
        .toSet()
    return buildSet {
        initial.asSequence()
            .filter { it.isNotBlank() }
            .filterNot(installedLookup::contains)
            .forEach { add(it) }
        imported.asSequence()
            .filter { it.isNotBlank() }
            .filterNot(installedLookup::contains)
            .forEach { add(it) }
    }
}

// Cube root from a bit-level first guess refined by two Newton steps.
fun fastCbrt(value: Float): Float {
    val guess = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Each step is the Newton update for x³ = value, x - (x - value/x²)/3. For value 8 and x 2.1
    // this gives 2.1 - (2.1 - 1.814)/3 ≈ 2.005.
    val refined = guess - (guess - value / (guess * guess)) * 0.33333334f
    return refined - (refined - value / (refined * refined)) * 0.33333334f
}

/**
 * Info that is already a wrapper is kept as it is. Other info is wrapped when the device has the
 * quirk, or when a given size is reported unsupported.
 */
fun wrapEncoderInfo(encoderInfo: VideoEncoderInfo, size: Size?): VideoEncoderInfo {
    var info = encoderInfo
    if (info !is VideoEncoderInfoWrapper) {
        var wrap = true
        if (DeviceQuirks.get(MediaCodecInfoReportIncorrectInfoQuirk::class.java) == null) {
            if (size == null || info.isSizeSupported(size.width, size.height)) {
                wrap = false
            } else {
                Logger.w(
                    "VideoEncoderInfoWrapper",
                    "Detected that the device does not support a size " + size +
                        " that should be valid in widths/heights = " + info.supportedWidths + "/" + info.supportedHeights
                )
            }
        }
        if (wrap) {
            info = VideoEncoderInfoWrapper(info)
        }
    }
    // The size is added to d whenever the result is a wrapper, including one passed in.
    if (size != null && info is VideoEncoderInfoWrapper) {
        info.d.add(size)
    }
    return info
}

fun findByCode(code: Int): z.a_2? = z.a_2.b.firstOrNull { it.a == code }

private var cachedLoader: ImageVector? = null

val Delete: ImageVector
    get() {
        // The vector is built on first access and reused afterwards.
        if (cachedLoader != null) {
            return cachedLoader!!
        }
        val builder = ImageVector.Builder(
            name = "Rounded.Delete",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        val path = SolidColor(Color.Black)
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(6.0f, 19.0f)
        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        pathBuilder.horizontalLineToRelative(8.0f)
        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        pathBuilder.verticalLineTo(9.0f)
        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        pathBuilder.horizontalLineTo(8.0f)
        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        pathBuilder.verticalLineToRelative(10.0f)
        pathBuilder.close()
        pathBuilder.moveTo(18.0f, 4.0f)
        pathBuilder.horizontalLineToRelative(-2.5f)
        pathBuilder.lineToRelative(-0.71f, -0.71f)
        pathBuilder.curveToRelative(-0.18f, -0.18f, -0.44f, -0.29f, -0.7f, -0.29f)
        pathBuilder.horizontalLineTo(9.91f)
        pathBuilder.curveToRelative(-0.26f, 0.0f, -0.52f, 0.11f, -0.7f, 0.29f)
        pathBuilder.lineTo(8.5f, 4.0f)
        pathBuilder.horizontalLineTo(6.0f)
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
        pathBuilder.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
        pathBuilder.horizontalLineToRelative(12.0f)
        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        pathBuilder.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
        pathBuilder.close()
        builder.addPath(pathData = pathBuilder.nodes, fill = path)
        val vector = builder.build()
        cachedLoader = vector
        return vector
    }

fun <T> createFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture(resolver)

fun mainThreadExecutor(context: Context): Executor {
    // Context.mainExecutor exists from API 28; earlier versions post to a Handler on the main
    // looper.
    if (Build.VERSION.SDK_INT >= 28) {
        return context.mainExecutor
    }
    val handler = Handler(context.mainLooper)
    return ExecutorCompat.create(handler)
}

/**
 * f_2 and e_2 always pass; g_2 passes only within the limit below, and a_2 only when d is 1 or 23.
 */
fun isSupportedValue(value: d7.n0): Boolean {
    if (value !is h7.f_2 && value !is h7.e_2) {
        // Both parts must fit into an unsigned 32-bit value.
        if (value is h7.g_2 && value.a <= 4294967295L && value.b <= 4294967295L) {
            return true
        }
        if (value is h7.a_2) {
            val d = value.d
            if (d == 1 || d == 23) {
                return true
            }
        }
        return false
    }
    return true
}

/**
 * The weighted sum returns start exactly at 0 and stop exactly at 1. The fraction is not clamped,
 * and (10, 20, 0.25) gives 12.5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
}

@Composable
fun ConfirmDialog(
    count: Int,
    state: DialogState,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onSecondary: () -> Unit,
    onConfirm: () -> Unit
) {
    // The confirm action is only offered from a count of two on.
    val enabled = count >= 2
    // Below a count of two, OK runs onSecondary instead of onConfirm and the icon shows Close.
    // Cancel always runs onCancel before onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = if (enabled) onConfirm else onSecondary) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onCancel()
                onDismiss()
            }) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        icon = {
            Icon(
                imageVector = if (enabled) Icons.Rounded.Check else Icons.Rounded.Close,
                contentDescription = null
            )
        },
        title = {
            Text(text = state.title)
        },
        containerColor = SurfaceDark,
        titleContentColor = TextPrimary,
        textContentColor = TextSecondary
    )
}

/**
 * The offset is rounded half up, so (0.5, 0, 3) gives round(1.5) = 2.
 */
fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

@Composable
fun McFloatingNavContent(
    state: AlarmsState?,
    onAlarms: () -> Unit,
    onStatistics: () -> Unit,
    onProfile: () -> Unit
) {
    // No item is ever shown as selected.
    NavigationBar(containerColor = Color(0xFF090909)) {
        NavigationBarItem(
            selected = false,
            onClick = onAlarms,
            icon = { Icon(imageVector = Icons.Rounded.Notifications, contentDescription = null) }
        )
        NavigationBarItem(
            selected = false,
            onClick = onStatistics,
            icon = { Icon(imageVector = Icons.Rounded.DateRange, contentDescription = null) }
        )
        NavigationBarItem(
            selected = false,
            onClick = onProfile,
            icon = { Icon(imageVector = Icons.Rounded.Person, contentDescription = null) }
        )
    }
}

fun headersOf(vararg namesAndValues: String): Headers {
    val inputNamesAndValues = arrayOf(*namesAndValues)
    // Arguments alternate name, value, so an odd count cannot be paired.
    if (inputNamesAndValues.size % 2 != 0) {
        throw IllegalArgumentException("Expected alternating header names and values")
    }
    val trimmed = inputNamesAndValues.copyOf()
    for (i in trimmed.indices) {
        if (trimmed[i] == null) {
            throw IllegalArgumentException("Headers cannot be null")
        }
        // Names and values are stored trimmed, and the trimmed forms are the ones checked below.
        trimmed[i] = inputNamesAndValues[i].trim()
    }
    // Even indices hold names, and the following index holds their value.
    for (i in trimmed.indices step 2) {
        val name = trimmed[i]
        val value = trimmed[i + 1]
        c0.i_2.y(name)
        c0.i_2.z(value, name)
    }
    return Headers(trimmed)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableTile(
    value: Int,
    total: Int,
    onValueChange: () -> Unit,
    content: (Int, Int) -> Unit
) {
    // value becomes the initial hour and total the initial minute, on a 24-hour dial.
    val pickerState = rememberTimePickerState(initialHour = value, initialMinute = total, is24Hour = true)
    BaseDialog(onValueChange) {
        TimePicker(state = pickerState)
        // The current hour and minute are passed on only when OK is tapped.
        TextButton(onClick = { content(pickerState.hour, pickerState.minute) }) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}

/**
 * Cancellation arrives as a non-null cause and is forwarded as exceptional completion.
 * getCompleted is only reached after a normal finish. A destination that is already complete
 * ignores both calls.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.forwardTo(destination: CompletableDeferred<T>) {
    invokeOnCompletion { cause ->
        if (cause == null) {
            destination.complete(getCompleted())
        } else {
            destination.completeExceptionally(cause)
        }
    }
}
