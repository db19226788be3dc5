/*
 * Runs one of twelve numbered behaviours, or a fallback for any other kind, chosen by an integer
 * kind fixed at construction, with each behaviour reading its inputs from three untyped fields.
 * Each constructor sets the kind and fills the fields. invoke switches on the kind and casts the
 * fields to the types that branch expects. The branch then either updates shared state holders,
 * temporarily swaps and restores composer state, or builds and returns a value such as a session
 * request, segment list, bounds, hit-test boolean or draw result. Callers must pair each kind with
 * fields of the matching types, because a mismatch only shows up as a ClassCastException inside
 * invoke.
 */
package app.alarm.ui

import android.content.Context
import android.util.Log
import app.alarm.store.Composer
import app.alarm.store.ContentHandle
import app.alarm.store.DerivedStateImpl
import app.alarm.store.FloatState
import app.alarm.store.MutableState
import app.camera.AlarmScheduler
import app.camera.pipeline.TaggedHolder
import app.camera.session.CameraSessionController
import app.camera.session.SessionCallback
import app.camera.session.SessionRequest
import app.camera.session.SessionState
import app.capture.CaptureCapabilities
import app.capture.SessionSettings
import app.checks.InternalErrors
import app.config.SessionConfigFactory
import app.crash.CrashReport
import app.device.DeviceRef
import app.di.ScopedSource
import app.slider.ProgressSink
import app.error.ProgressSinks
import app.geometry.Bounds
import app.grouping.SegmentCollector
import app.navigation.MainViewModel
import app.nodes.ChildNode
import app.ops.OperationList
import app.ops.SegmentSource
import app.pipe.PipeConfig
import app.pipe.SessionCallbacks
import app.placement.Placement
import app.render.LayerSet
import app.render.RenderRequest
import app.render.RenderSession
import app.screens.CameraInfo
import app.scroll.FocusTarget
import app.scroll.ScrollDefaults
import app.scroll.ScrollRequest
import app.scroll.ScrollResult
import app.scroll.ScrollableContainer
import app.segments.Segment
import app.segments.SegmentList
import app.slots.Marker
import app.slots.SlotCursor
import app.slots.SlotEditor
import app.sync.SyncHandle
import app.sync.VersionCounter
import app.units.ScaleConverter
import app.units.UnitSize
import app.viewport.BringIntoViewNode
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import processing.Preconditions

/**
 * The kind never changes after construction, so an instance always runs the same branch each time
 * it is invoked.
 */
class BranchingInvoker : () -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(first: Composer, second: OperationList, third: SlotCursor, fourth: ContentHandle) {
        // This constructor always selects branch 1 and ignores the fourth argument.
        kind = 1
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The second and third arguments are stored swapped: the MutableState goes into the second
     * field and the other value into the third. Branch 7 and the fallback read the fields in that
     * swapped layout.
     */
    constructor(first: Any?, second: Any?, third: MutableState<*>?, fourth: Int) {
        kind = fourth
        this.first = first
        this.second = third
        this.third = second
    }

    /**
     * Stores the fields in argument order and takes the kind from the last argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Int) {
        kind = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(): Any? {
        when (kind) {
            // Branch 0 hands the pending set to the callback after clearing both holders. The
            // callback therefore receives the old set while the holders already show an empty set
            // and a false flag.
            0 -> {
                val first = first as (Set<*>) -> Any?
                val second = second as MutableState<Set<*>>
                val third = third as MutableState<Boolean>
                // The set is captured before the holder is reset, otherwise the callback would
                // only ever see the empty set.
                val value = second.value
                third.value = java.lang.Boolean.FALSE
                second.value = emptySet<Any?>()
                first.invoke(value)
                return Unit
            }
            1 -> {
                val first = first as Composer
                val second = second as OperationList
                val third = third as SlotCursor
                // The writer's operation list, the composer cursor, both override maps and
                // implicitStart are each saved before being replaced. Nested finally blocks
                // restore them in reverse order, so the composer and writer end in their prior
                // state however the inner block exits.
                val writer = first.operationWriter
                val savedOperations = writer.operations
                try {
                    writer.operations = second
                    val savedCursor = first.cursor
                    val savedCounts = first.countOverrides
                    val savedVirtualCounts = first.virtualCountOverrides
                    // Clearing both override maps keeps the nested work from seeing counts set by
                    // the surrounding context.
                    first.countOverrides = null
                    first.virtualCountOverrides = null
                    try {
                        first.cursor = third
                        val savedImplicitStart = writer.implicitStart
                        try {
                            writer.implicitStart = false
                            throw NullPointerException()
                        } finally {
                            writer.implicitStart = savedImplicitStart
                        }
                    } finally {
                        first.cursor = savedCursor
                        first.countOverrides = savedCounts
                        first.virtualCountOverrides = savedVirtualCounts
                    }
                } finally {
                    writer.operations = savedOperations
                }
            }
            // Branch 2 pairs the derived state's current session state with the device reference
            // held by the controller's scoped settings source, and wraps both into a new request.
            2 -> {
                val first = first as DerivedStateImpl
                val second = second as CameraSessionController
                val third = third as SessionCallback
                val value = first.value as SessionState
                val holder = TaggedHolder((second.settings.source as ScopedSource).value as DeviceRef, value)
                return SessionRequest(second, value, third, holder)
            }
            3 -> {
                val first = first as Marker?
                val second = second as SlotEditor
                val third = third as SegmentSource
                // With a marker, the editor moves by the distance to it. For example, position 3
                // and a marker at index 7 give moveBy(4). Without a marker the current position is
                // used.
                if (first != null) {
                    second.moveBy(second.indexOf(first) - second.position)
                }
                val position = second.position
                var end: Int? = null
                // The last collected segment's end, if any, becomes the join point with the
                // segments that follow.
                val segments: List<Any?> = SegmentCollector.collect(second, null, position, null)
                val last = segments.lastOrNull() as Segment?
                if (last != null) {
                    end = last.end
                }
                var following: List<Any?> = third.segmentsFrom(end)
                // The first following segment is rebuilt keeping its start and style but taking
                // the collected end as its third argument; the remaining segments pass through
                // unchanged.
                if (end != null && following.isNotEmpty()) {
                    val head = following.first() as Segment
                    val rest = following.drop(1)
                    following = listOf(Segment(head.start, head.style, end)) + rest
                }
                // The result joins the collected and following lists and carries the source's
                // remainder.
                return SegmentList(segments + following, third.remainder())
            }
            // Branch 4 stores the camera's id in the first holder and resets the second holder to
            // null.
            4 -> {
                val first = first as CameraInfo
                val second = second as MutableState<Any?>
                val third = third as MutableState<Any?>
                second.value = first.id
                third.value = null
                return Unit
            }
            5 -> {
                val first = first as BringIntoViewNode
                // Branch 5 returns null when the child has no bounds for this placement. Otherwise
                // it returns the bounds shifted by the scroll offset the container computes.
                val bounds = first.boundsFor(second as ChildNode, third as Placement)
                val result: Bounds?
                if (bounds != null) {
                    val container = first.container
                    // This only reports an unplaced viewport; execution then continues with the
                    // offset computation.
                    if (UnitSize.areEqual(container.viewportSize, ScrollDefaults.unplacedSize)) {
                        InternalErrors.report("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor flips the sign bit of both packed coordinates, negating the offset
                    result = bounds.translate(
                        container.scrollOffsetFor(bounds, container.containerSize(), 0L) xor -0x7fffffff80000000L
                    )
                } else {
                    result = null
                }
                return result
            }
            6 -> {
                val first = first as SyncHandle
                val second = second as AlarmScheduler
                val third = third as Ref.IntRef
                // Branch 6 completes the handle first, then decrements the scheduler's counter.
                // The compare-and-set loop retries whenever another thread changed the value
                // between the read and the write. For example, with tag 3, current = (3 shl 27) +
                // 5 becomes (3 shl 27) + 4; with a different tag the same value is written back
                // and the loop ends.
                first.complete()
                val counter: AtomicInteger = second.counter as VersionCounter
                val tag = third.element
                do {
                    val current = counter.get()
                    // bits 27..30 hold a tag; the count only drops while the tag matches
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == tag) current - 1 else current))
                return Unit
            }
            7 -> {
                val first = first as Context
                val second = third as MainViewModel
                // Branch 7 builds report text only when a crash report is present. The text is cut
                // to at most 12000 characters, and a missing report yields an empty body.
                val crashReport = (this.second as MutableState<*>).value as CrashReport?
                val reportText = if (crashReport != null) buildString {
                    append("Здравствуйте!\n\n")
                    append("В приложении Milevik произошла ошибка.\n")
                    append("Опишите, что вы делали перед ошибкой:\n\n\n")
                    append("--- Техническая информация ---\n")
                    append("ID ошибки: ".plus(crashReport.id));                     append('\n')
                    append("Время UTC: ".plus(crashReport.timeUtc));                append('\n')
                    append("Версия Milevik: " + crashReport.appVersion + " (" + crashReport.versionCode + ")"); append('\n')
                    append("Android: " + crashReport.androidRelease + " (SDK " + crashReport.sdkInt + ")"); append('\n')
                    append("Устройство: " + crashReport.manufacturer + " " + crashReport.model); append('\n')
                    append("Язык: ".plus(crashReport.language));                   append('\n')
                    append("Часовой пояс: ".plus(crashReport.timeZone));           append('\n')
                    append("Поток: ".plus(crashReport.threadName));                append('\n')
                    append("Тип ошибки: ".plus(crashReport.errorType));            append('\n')
                    // The cause-chain line and the stack section are each omitted when their list
                    // is empty.
                    val causeClasses: Collection<*> = crashReport.causeChain
                    if (causeClasses.isNotEmpty()) {
                        append("Цепочка исключений: " + causeClasses.joinToString(" -> "))
                        append('\n')
                    }
                    val stackLines: List<*> = crashReport.stackLines
                    if (stackLines.isNotEmpty()) {
                        append("Стек Milevik:\n")
                        for (line in stackLines) {
                            append(line as String)
                            append('\n')
                        }
                    }
                    append("\nОтчёт не содержит пароль, токены авторизации, адрес электронной почты или пользовательские файлы.")
                }.take(12000) else null
                val body = reportText
                val resolvedBody = body ?: ""
                val sharedViaEmail = Preconditions.shareText(
                    first,
                    "Ошибка в приложении Milevik",
                    resolvedBody,
                    "Отправить отчёт разработчику"
                )
                val viewModel = second
                // The view model is notified only when the share call returns true.
                if (sharedViaEmail) {
                    viewModel.onReportShared()
                }
                return Unit
            }
            8 -> {
                val first = first as PipeConfig
                val second = second as SessionConfigFactory
                val third = third as SessionCallbacks
                // Session settings are used only when the capabilities say they are supported;
                // otherwise settings stay null and the mode falls back to 0.
                val settings = if ((first.capabilities.value as CaptureCapabilities).supportsSessionSettings()) {
                    first.sessionSettings.value as SessionSettings?
                } else {
                    null
                }
                var mode: Int
                if (settings != null) {
                    mode = settings.operatingMode
                    if (mode == 1) {
                        mode = 1
                    } else if (mode != 0) {
                        if (mode == 0 || mode == 1) {
                            Log.e("CXCP", "Custom operating mode $mode conflicts with standard modes")
                            throw IllegalArgumentException("kotlin.Unit")
                        }
                    } else {
                        mode = 0
                    }
                } else {
                    mode = 0
                }
                // The factory receives the chosen mode and settings, fixed false and null
                // arguments, the callbacks, and the current session and template parameter maps.
                return second.create(
                    mode,
                    settings,
                    false,
                    third,
                    null,
                    first.sessionParameters.value as Map<*, *>,
                    first.templateParameters.value as Map<*, *>
                )
            }
            9 -> {
                val first = first as ProgressSink
                val second = second as MutableState<*>
                val third = third as ScaleConverter
                // Branch 9 reads a position packing two float bit patterns into one long: x in the
                // high 32 bits, y in the low 32. Each coordinate is converted to pixels and
                // repacked in the same layout for the hit test.
                val position = ProgressSinks.positionOf(first)
                val x = third.toPixels(Float.fromBits((position shr 32).toInt()))
                val y = third.toPixels(Float.fromBits((position and 0xffffffffL).toInt()))
                // Masking y keeps a negative bit pattern from sign-extending into the x half. For
                // example, -1f has raw bits 0xBF800000, and without the mask it would fill the
                // high word with ones.
                val point = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                return (second.value as Bounds).contains(point)
            }
            10 -> {
                val first = first as ScrollableContainer
                val second = second as ScrollResult
                val third = third as FocusTarget
                // Branch 10 resumes queued scroll requests from the end of the queue while their
                // bounds are null or already in view. It stops at the first request whose bounds
                // are out of view, leaving it and all earlier requests queued.
                val queue = first.requests
                while (true) {
                    val items = queue.items
                    var index = items.size
                    if (index == 0) {
                        break
                    }
                    if (index == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    index--
                    val bounds = (items.content[index] as ScrollRequest).boundsProvider.invoke() as Bounds?
                    if (if (bounds == null) false else !first.isInView(bounds)) {
                        break
                    }
                    val current = queue.items
                    (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
                }
                // A pending bring-into-view is cleared only once the focused bounds exist and are
                // in view.
                if (first.pendingBringIntoView) {
                    val bounds = first.focusedBounds.invoke() as Bounds?
                    if (bounds != null && first.isInView(bounds)) {
                        first.pendingBringIntoView = false
                    }
                }
                // The scroll result's offset is then recomputed for the focus target.
                second.offset = first.offsetFor(third, 0L)
                return Unit
            }
            11 -> {
                val first = first as RenderSession
                val second = second as LayerSet
                val third = third as RenderRequest
                // Branch 11 requires a render target; the non-null assertion throws if none is
                // set. Otherwise it draws the request's scene with the layer set's layers and
                // returns the draw result.
                val target = first.target!!
                val layers = second.layers()
                return target.draw(third.options.scene, layers)
            }
            else -> {
                // The fallback, used for any kind not listed above, relies on the swapped layout
                // from the second constructor. It resets the float state to 0, sets the boolean
                // holder to false, then passes that same false to the callback.
                val first = first as (Boolean) -> Unit
                val second = third as FloatState
                val third = this.second as MutableState<Boolean>
                second.setFloat(0f)
                val result = java.lang.Boolean.FALSE
                third.value = result
                first.invoke(result)
                return Unit
            }
        }
    }
}
