/*
 * Turns one Function1 object into thirty different callbacks: kind picks the branch, and target is
 * the receiver captured at construction and reused on every call. Only p0 changes between calls,
 * and each branch casts target and p0 to the types it expects, so a mismatched kind and target
 * fails with ClassCastException at the cast. Branches range from drawing a Drawable and building a
 * cached border, through scroll-delta consumption and future or data-store completion, to camera
 * graph creation and set or list updates. Most branches return Unit, but some return a Boolean, a
 * Float, an Offset or whatever the wrapped call returns. Suppressing INVISIBLE_MEMBER and
 * INVISIBLE_REFERENCE is what lets branches reach internal library members such as BorderCache and
 * the SnapshotStateObserver maps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch2

import android.graphics.drawable.Drawable
import androidx.collection.MutableObjectIntMap
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderCache
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shrink
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.lifecycle.viewModelScope
import app.sound.AlarmSoundPlayer
import app.holder.StatePair
import app.input.Connector
import app.input2.Entity
import app.input2.SelectionAdjustment
import app.metrics.Metrics
import app.slider.ExposureController
import app.ui.StartSessionCoroutine
import contextmenu.TextContextMenuDataNode
import contextmenu.TimePickerNode
import java.time.DayOfWeek
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.launch
import platform.LocalMenuState

/**
 * Any kind outside 0 to 28 falls through to the else branch, which treats target as a list of days
 * of the week.
 */
class SwitchFunction(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Takes target before kind and discards its third argument, then forwards both to the primary
     * constructor in its order.
     */
    constructor(target: Any?, kind: Int, ignored: Any?) : this(kind, target)

    override fun invoke(p0: Any?): Any? = when (kind) {
                0 -> run {
                    val drawable = target as Drawable
                    val drawScope = p0 as DrawScope
                    // The platform Drawable needs the android.graphics.Canvas behind the Compose
                    // canvas.
                    val canvas = drawScope.drawContext.canvas.nativeCanvas
                    // toInt truncates toward zero, so a scope 100.7 px wide gives bounds of 0 to
                    // 100.
                    val width = drawScope.size.width.toInt()
                    val height = drawScope.size.height.toInt()
                    // Bounds are reset on every call so the drawable follows the current draw
                    // size; draw returns Unit, which becomes the branch result.
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(canvas)
                }
                1 -> run {
                    val node = target as app.filter.FilterNode
                    val filter = node.filter
                    // With no filter set, the answer is true, so everything passes; otherwise the
                    // filter's own accept result is returned.
                    filter?.accept(p0) ?: true
                }
                2 -> run {
                    val owner = target as DataStoreImpl<Any?>
                    val connection = owner.storageConnectionDelegate
                    val it = p0 as Throwable?
                    if (it != null) {
                        // A failure is stored as a Final state in the in-memory cache, so later
                        // reads of the cache see the error rather than stale data.
                        owner.inMemoryCache.tryUpdate(Final(it))
                    }
                    // The lazy connection is closed only if it was ever created, so completion
                    // never opens a connection just to close it.
                    if (connection.isInitialized()) {
                        connection.value.close()
                    }
                    Unit
                }
                3 -> run {
                    val vm = target as activity.ClockViewModel
                    val ids = p0 as Set<Long>
                    // The action is tracked before the empty check, so an empty selection is still
                    // recorded.
                    vm.trackUserAction("delete_alarm", "home")
                    // An empty set launches nothing; deletion runs in viewModelScope, so it is
                    // cancelled together with the view model.
                    if (ids.isNotEmpty()) {
                        vm.viewModelScope.launch {
                            vm.alarmRepository.deleteAll(ids)
                        }
                    }
                    Unit
                }
                4 -> run {
                    val node = target as TimePickerNode
                    val value = p0 as StatePair
                    // LocalMenuState is read from the node's composition locals at call time, not
                    // at construction.
                    node.onTimeChange.invoke(value, node.currentValueOf(LocalMenuState))
                    Unit
                }
                5 -> run {
                    val value = target as StatePair
                    val onAnimationControl = p0 as (StatePair) -> Any?
                    onAnimationControl.invoke(value)
                    Unit
                }
                6 -> run {
                    val receiver = target as SwitchFunction
                    // A TextContextMenuDataNode has its delegate forwarded to the stored
                    // SwitchFunction; any other node throws IllegalStateException through error.
                    when (p0) {
                        is TextContextMenuDataNode -> receiver(p0.delegate)
                        else -> error("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    }
                    // The branch answers true whenever it does not throw.
                    true
                }
                7 -> run {
                    val instance = target as SnapshotStateObserver
                    // Reads are recorded while holding the lock on observedScopeMaps; currentMap
                    // and currentScope must already be set, or the !! throws NullPointerException.
                    synchronized(instance.observedScopeMaps) {
                        val config = instance.currentMap!!
                        val state = config.currentScope!!
                        val node = config.currentToken
                        // The per-scope read map is created on the first read in a scope and
                        // stored both as currentScopeReads and in scopeToValues, so later reads in
                        // the same scope reuse it.
                        val scope = config.currentScopeReads ?: MutableObjectIntMap<Any>().also {
                            config.currentScopeReads = it
                            config.scopeToValues[state] = it
                        }
                        // p0 is the state object that was read; a null read throws at the !!.
                        config.recordRead(p0!!, node, state, scope)
                    }
                    Unit
                }
                8 -> run {
                    val animationBinder = target as app.util.Callbacks
                    val animation = p0 as DisposableEffectScope
                    // Release is put off until the effect leaves composition; the result of
                    // onDispose is what the branch returns.
                    animation.onDispose { animationBinder.release() }
                }
                9 -> run {
                    val session = target as CallbackToFutureAdapter.Completer<Any?>
                    val throwable = p0 as Throwable?
                    if (throwable != null) {
                        // kotlinx coroutine cancellation uses this same CancellationException
                        // type, so cancelled work cancels the future, any other throwable fails
                        // it, and null completes it with a null value.
                        when (throwable) {
                            is CancellationException -> session.setCancelled()
                            else -> session.setException(throwable)
                        }
                    } else {
                        session.set(null)
                    }
                    Unit
                }
                10 -> run {
                    val controller = target as app.control.Controller
                    val event = p0 as app.event.Event
                    controller.handle(event)
                    Unit
                }
                11 -> run {
                    val connector = target as Connector
                    val it = p0 as PointerInputChange
                    val position = it.position
                    val engine = connector.engine as Entity
                    // A selection is committed only when the entity is active, its text is
                    // non-empty and a layout result exists; otherwise the change stays unconsumed
                    // for other handlers.
                    val isEntity = engine.isActive &&
                            engine.model.annotatedString.text.length != 0 &&
                            engine.layoutResult?.value != null

                    if (isEntity) {
                        // Selects by word at the pointer position, then consumes the change so it
                        // is not handled again.
                        connector.commit(engine.model, position, false, SelectionAdjustment.WORD)
                        it.consume()
                    }
                    Unit
                }
                12 -> run {
                    val list = target as List<Placeable>
                    val layout = p0 as Placeable.PlacementScope
                    (0 until list.size).forEach {
                        with(layout) {
                            list[it].place(0, 0)
                        }
                    }

                }
                13 -> run {
                    val guard = target as app.CaptureGuard
                    val exception = p0 as Throwable?
                    guard.cancel(null)
                    Unit
                }
                14 -> run {
                    val reducer = target as (Any?, Any?) -> Any?
                    val converter = Float.VectorConverter
                    // The velocity vector is turned back into a Float before it is passed to the
                    // reducer with the current value.
                    val animationScope = p0 as AnimationScope<Float, AnimationVector1D>
                    reducer(
                        animationScope.value,
                        converter.convertFromVector.invoke(animationScope.velocityVector)
                    )
                    Unit
                }
                15 -> run {
                    val update = target as app.runtime.Task
                    // The result of call is the branch result.
                    update.call()
                }
                16 -> run {
                    val store = target as app.billing.Store
                    val database = p0 as app.sql.SqlDatabase
                    // Replaces any database handle the store held before.
                    store.database = database
                    Unit
                }
                17 -> run {
                    val database = target as app.billing.Database
                    val connect = p0 as app.billing.Connect
                    // The result of connect is the branch result.
                    database.connect(connect)
                }
                18 -> run {
                    val holder = target as app.camera.CameraDeviceHolder
                    val throwable = p0 as Throwable?
                    holder.pendingRequest = null
                    Unit
                }
                19 -> run {
                    val graph = target as app.camera.CameraGraph
                    val input = p0 as app.camera.Config
                    val lock = graph.registry
                    // Creation runs under graphLock, and check throws IllegalStateException once
                    // the registry is closed, so no graph is created after close.
                    synchronized(lock.graphLock) {
                        check(!lock.closed)
                        // incrementAndGet gives each graph a new number from a shared counter; if
                        // the counter stood at 2, this name is CameraGraph-3.
                        val debugName = "CameraGraph-${app.camera.Ids.counter.incrementAndGet()}"
                        // The created graph is the branch result.
                        lock.create(input, app.camera.Ids(debugName))
                    }
                }
                20 -> run {
                    val receiver = target as List<app.resource.Releasable>
                    val it = p0 as Throwable?
                    receiver.forEach {
                        it.release()
                    }
                }
                21 -> run {
                    val modifier = target as BorderModifierNode
                    val scope = p0 as CacheDrawScope
                    // Without a usable width or size only the content is drawn.
                    if (scope.density * modifier.width.value >= 0f && scope.size.minDimension > 0f) {
                        // n is the stroke width in whole pixels. A 0 dp width becomes a 1 px
                        // hairline; otherwise it is density times width rounded up, capped at half
                        // the shorter side rounded up. For example, density 2.75 and 2 dp give
                        // 5.5, rounded to 6; on a 10 by 8 area the cap is 4, so n is 4.
                        val n = min(
                            if (modifier.width == Dp(0.0f)) 1.0f else ceil(scope.density * modifier.width.value),
                            ceil(scope.size.minDimension / 2f)
                        )
                        // A stroke is centred on its path, so the path is inset by half the stroke
                        // to keep the stroke inside the bounds. With n 4 on 10 by 8, the offset is
                        // (2, 2) and the inner size is 6 by 4.
                        val halfStroke = n / 2f
                        val outerCornerSize = Offset(halfStroke, halfStroke)
                        val innerCornerSize = Size(
                            scope.size.width - n, scope.size.height - n
                        )
                        // A stroke paints half of its width on each side of the path, so the
                        // Generic case strokes at double width and later clears the outer half.
                        // With n 4 on 10 by 8, 8 is not greater than 8, so fillArea is false.
                        val innerStroke = n * 2f
                        // The stroke covers the whole area when it is wider than half the shorter side.
                        val fillArea = innerStroke > scope.size.minDimension

                        // The outline is created again at the current size and layout direction
                        // each time the cache is built, and its type decides how the border is
                        // drawn.
                        when (val outline = modifier.shape.createOutline(scope.size, scope.layoutDirection, scope)) {
                            is Outline.Generic -> {
                                val brush = modifier.brush
                                val outlinePath = outline.path
                                // When the stroke would cover everything, the whole outline path
                                // is filled and no bitmap is needed.
                                if (fillArea) {
                                    scope.onDrawWithContent {
                                        drawContent()
                                        drawPath(outline.path, brush)
                                    }
                                } else {
                                    val colorFilter: ColorFilter?
                                    val config: ImageBitmapConfig
                                    // A solid brush is rendered as an alpha-only mask and tinted
                                    // through SrcIn with the brush colour at full alpha; any other
                                    // brush needs a full-colour bitmap and no filter.
                                    if (brush is SolidColor) {
                                        colorFilter = BlendModeColorFilter(brush.value.copy(alpha = 1.0f), BlendMode.SrcIn)
                                        config = ImageBitmapConfig.Alpha8
                                    } else {
                                        colorFilter = null
                                        config = ImageBitmapConfig.Argb8888
                                    }
                                    val pathBounds = outlinePath.getBounds()

                                    // One BorderCache per node keeps the path, bitmap, canvas and
                                    // draw scope across rebuilds, so they are not allocated again.
                                    if (modifier.borderCache == null) modifier.borderCache = BorderCache()
                                    val floats = modifier.borderCache!!

                                    val path: Path = floats.borderPath ?: Path().also {
                                        floats.borderPath = it
                                    }
                                    // The path becomes the bounding rectangle minus the outline,
                                    // which is the region outside the shape that will be cleared.
                                    path.reset()
                                    path.addRect(pathBounds)
                                    path.op(path, outlinePath, PathOperation.Difference)

                                    var cachedBitmap: ImageBitmap? = null
                                    // The bitmap size is the path bounds rounded up; bounds from
                                    // 0.5 to 10.2 give a width of ceil(9.7), which is 10.
                                    val drawableSize = IntSize(
                                        ceil(pathBounds.right - pathBounds.left).toInt(),
                                        ceil(pathBounds.bottom - pathBounds.top).toInt()
                                    )

                                    var bitmap = floats.imageBitmap
                                    var canvas = floats.canvas
                                    // Argb8888 bitmaps can be reused for any config.
                                    val compatibleConfig =
                                        bitmap?.config == ImageBitmapConfig.Argb8888 || config == bitmap?.config

                                    // A new bitmap is allocated only when none exists, when it is
                                    // smaller than the scope size in either direction, or when its
                                    // config cannot be used; a larger cached bitmap is kept as it
                                    // is.
                                    if (bitmap == null || canvas == null ||
                                        scope.size.width > bitmap.width ||
                                        scope.size.height > bitmap.height ||
                                        !compatibleConfig
                                    ) {
                                        bitmap = ImageBitmap(drawableSize.width, drawableSize.height, config)
                                        floats.imageBitmap = bitmap
                                        canvas = Canvas(bitmap)
                                        floats.canvas = canvas
                                    }

                                    val canvasWrapper = floats.canvasDrawScope ?: CanvasDrawScope().also {
                                        floats.canvasDrawScope = it
                                    }
                                    val drawSize = drawableSize.toSize()

                                    canvasWrapper.draw(scope, scope.layoutDirection, canvas, drawSize) {
                                        // The reused bitmap is cleared first so an earlier border
                                        // does not show through.
                                        drawRect(color = Color.Black, size = drawSize, blendMode = BlendMode.Clear)
                                        // Shifts drawing so the top-left of the path bounds lands
                                        // at the bitmap origin.
                                        translate(-pathBounds.left, -pathBounds.top) {
                                            drawPath(path = outlinePath, brush = brush, style = Stroke(width = innerStroke))

                                            // Scaling about the centre grows the outside region by
                                            // about one pixel; a 100 px width scales by 1.01, so
                                            // the clear also covers the stroke's soft outer edge.
                                            val scaleX = (size.width + 1f) / size.width
                                            val scaleY = (size.height + 1f) / size.height
                                            scale(scaleX, scaleY, center) {
                                                drawPath(path = path, brush = brush, blendMode = BlendMode.Clear)
                                            }
                                        }
                                    }

                                    // Asks the platform to get the bitmap ready before its first
                                    // draw.
                                    bitmap.prepareToDraw()
                                    cachedBitmap = bitmap

                                    scope.onDrawWithContent {
                                        drawContent()
                                        translate(pathBounds.left, pathBounds.top) {
                                            // srcSize limits the draw to the area that was
                                            // rendered, because the cached bitmap may be larger
                                            // than this border.
                                            drawImage(cachedBitmap!!, srcSize = drawableSize, colorFilter = colorFilter)
                                        }
                                    }
                                }
                            }

                            is Outline.Rounded -> {
                                val brush = modifier.brush
                                val roundRect = outline.roundRect
                                // When all four corners are the same, the border is drawn directly
                                // as a round rect whose corner radius is shrunk by half the
                                // stroke, so it follows the inset centre line.
                                if (roundRect.isSimple) {
                                    val cornerRadius = roundRect.topLeftCornerRadius
                                    val borderStroke = Stroke(width = n)
                                    scope.onDrawWithContent {
                                        drawContent()
                                        if (fillArea) {
                                            drawRoundRect(brush, cornerRadius = cornerRadius)
                                        } else {
                                            drawRoundRect(
                                                brush,
                                                outerCornerSize,
                                                innerCornerSize,
                                                cornerRadius.shrink(halfStroke),
                                                style = borderStroke
                                            )
                                        }
                                    }
                                } else {
                                    // Corners that differ need a path: the outer round rect minus
                                    // an inner one inset by n with its corners shrunk by n.
                                    if (modifier.borderCache == null) modifier.borderCache = BorderCache()
                                    val floats = modifier.borderCache!!

                                    val path = floats.borderPath ?: Path().also {
                                        floats.borderPath = it
                                    }
                                    path.reset()
                                    path.addRoundRect(roundRect)

                                    if (!fillArea) {
                                        val innerShape = Path()
                                        // The inner rectangle spans from n to the size minus n; a
                                        // width of 50 with n 4 gives left 4 and right 46.
                                        val w = roundRect.width - n
                                        val h = roundRect.height - n

                                        val topLeft = roundRect.topLeftCornerRadius.shrink(n)
                                        val topRight = roundRect.topRightCornerRadius.shrink(n)
                                        val bottomLeft = roundRect.bottomLeftCornerRadius.shrink(n)
                                        val bottomRight = roundRect.bottomRightCornerRadius.shrink(n)

                                        innerShape.addRoundRect(
                                            RoundRect(
                                                left = n,
                                                top = n,
                                                right = w,
                                                bottom = h,
                                                topLeftCornerRadius = topLeft,
                                                topRightCornerRadius = topRight,
                                                bottomRightCornerRadius = bottomRight,
                                                bottomLeftCornerRadius = bottomLeft
                                            )
                                        )

                                        // What remains is the ring between the two shapes; with
                                        // fillArea set, the path stays the full round rect and is
                                        // filled.
                                        path.op(path, innerShape, PathOperation.Difference)
                                    }

                                    scope.onDrawWithContent {
                                        drawContent()
                                        drawPath(path, brush)
                                    }
                                }
                            }

                            is Outline.Rectangle -> {
                                val brush = modifier.brush
                                // With fillArea set, the whole rectangle is filled; otherwise a
                                // stroke of width n is drawn on the rectangle inset by half the
                                // stroke.
                                val rectTopLeft = if (fillArea) Offset.Zero else outerCornerSize
                                val rectSize = if (fillArea) scope.size else innerCornerSize
                                val style = if (fillArea) Fill else Stroke(width = n)
                                scope.onDrawWithContent {
                                    drawContent()
                                    drawRect(brush, rectTopLeft, rectSize, style = style)
                                }
                            }
                        }
                    } else {
                        // A negative scaled width or an empty area draws only the content, with no
                        // border.
                        scope.onDrawWithContent { drawContent() }
                    }
                }
                22 -> run {
                    val sheetSheetContent = target as ScrollState
                    val newOffset = p0 as Float
                    // accumulator carries the sub-pixel remainder from the previous call, so small
                    // deltas add up over time.
                    val newStateroffset = sheetSheetContent.value + newOffset + sheetSheetContent.accumulator
                    val coercedOffset = newStateroffset.coerceIn(
                        0.0f,
                        sheetSheetContent.maxValue.toFloat(),
                    )
                    // The float comparison is true only when clamping changed nothing.
                    val offsetUsed = newStateroffset == coercedOffset
                    val coercedDelta = coercedOffset - sheetSheetContent.value
                    // value is an Int, so only the rounded part is applied and the rest goes back
                    // into accumulator. Value 10, delta 2.6, accumulator 0.3 and max 100 give
                    // 12.9, a delta of 2.9, a step of 3, a new value of 13, an accumulator of -0.1
                    // and a return of 2.6.
                    val roundedDelta = Math.round(coercedDelta)
                    sheetSheetContent.value = sheetSheetContent.value + roundedDelta
                    sheetSheetContent.accumulator = coercedDelta - roundedDelta
                    // At an edge, only the part inside the range is reported. Value 98, delta 5
                    // and max 100 clamp to 100, so the branch returns 2 and the caller keeps the
                    // rest.
                    if (offsetUsed) newOffset else coercedDelta
                }
                23 -> run {
                    val instance = target as AlarmSoundPlayer
                    val effect = p0 as DisposableEffectScope
                    // The player is released only when the effect leaves composition.
                    effect.onDispose { instance.release() }
                }
                24 -> {
                    val instance = target as HashSet<Int>
                    val pair = p0 as Pair<Int, Metrics>
                    val itemIndex = pair.first

                    // True only for an index not yet in the set with a score of at least 0.012;
                    // the set itself is left unchanged.
                    !instance.contains(itemIndex) && pair.second.score >= 0.012f
                }
                25 -> run {
                    val exposureController = target as ExposureController
                    val offset = p0 as Offset
                    // The update runs in the controller's own scope with the offset captured, so
                    // invoke returns at once.
                    exposureController.coroutineScope.launch {
                        exposureController.update(offset)
                    }
                    Unit
                }
                26 -> run {
                    val callback = target as SoftwareKeyboardController?
                    if (callback != null) {
                        callback.hide()
                    } else {
                        Unit
                    }
                }
                27 -> run {
                    val fn = target as app.gesture.Fn
                    val element = p0 as PointerInputChange
                    // Passes only the vertical movement since the previous event, then consumes
                    // the change.
                    fn.invoke(element, element.positionChange().y)
                    element.consume()
                    Unit
                }
                28 -> run {
                    val payload = target as StartSessionCoroutine
                    val event = p0 as Offset
                    // transform works on the packed Long form of the offset, and its result is
                    // read back as a packed Offset.
                    Offset(payload.transform(payload.source, event.packedValue, payload.destination))
                }
                else -> {
                    val value = target as SnapshotStateList<DayOfWeek>
                    val day = p0 as DayOfWeek
                    // Toggles the day: it is removed if present and added if absent; a snapshot
                    // list lets readers observe the change.
                    when (value.contains(day)) {
                        true -> value.remove(day)
                        else -> value.add(day)
                    }
                    Unit
                }
            }
}
