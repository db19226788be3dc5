/*
 * Packs many small callbacks into one Function1 object: the kind number fixed at construction
 * picks the branch that invoke runs, and the captured values first, second and third are cast to
 * whatever that branch needs. Branches register lifecycle observers and listeners, draw a text
 * field or an outlined box, run a text key command, fill a popup menu or toolbar, or route a
 * result or failure into a slot or channel. Most branches return Done.instance or an object built
 * from the same captures for later disposal. The secondary constructors only fix the kind and the
 * slot order. Kinds 18 and 20 to 23 forward to private helpers, and any kind not listed falls to
 * the last branch.
 */
package app.compose.effects

import actions.FailureHandler
import actions.ItemClick
import adjust.Adjustment
import alignment.HorizontalAlign
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.o_2
import androidx.media3.exoplayer.ExoPlayer
import callbacks.ObserverLambda
import channels.ChannelResults
import channels.MessageChannel
import common.ActionLambda
import common.SuspendTask
import common.TransformHolder
import common.Updater
import composition.TrackedContent
import coroutines.Launcher
import coroutines.PendingValue
import coroutines.ResultSlot
import coroutines.TaskHandle
import coroutines.TaskScope
import defaults.OutlineDefaults
import disposables.DisposeLambda
import disposables.ObserverRelease
import disposables.PlayerBinding
import drawing.DrawingScope
import drawing.FillStyle
import drawscope.ContentDrawer
import editing.EditorValue
import editing.InputSession
import editing.InsertText
import editing.OffsetMapper
import engine.PlayerCore
import errors.UnmatchedBranch
import failures.Failures
import geometry.SizeBox
import graphics.ColorBox
import graphics.DrawSurface
import graphics.ShadowSpec
import handlers.Handler
import helpers.Utils
import hosts.HandlerHost
import icons.IconLambda
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import launchers.Registry
import launchers.RegistryObserver
import layers.LayerScope
import layout.DisposeCallback
import layout.InsetValues
import menu.ActionItem
import menu.ClassificationItem
import menu.Divider
import menu.ItemKeys
import menu.MenuEntry
import menu.MenuModel
import menu.MenuSession
import misc.ChannelHolder
import misc.DrawContext
import misc.EditProcessor
import misc.StackEntry
import modifiers.ScopeAction
import observers.LifecycleHook
import outcome.Done
import outcome.Failed
import outcome.Outcomes
import platform.ContextReader
import platform.RectFactory
import playback.StateListener
import pointer.PointerChange
import popup.PopupElements
import popup.PopupMenuScope
import recording.RecorderState
import app.sound.VoiceRecorder
import refs.SizeSource
import registry.EntrySet
import runtime.BoundLambda
import runtime.CallbackLambda
import runtime.EffectScope
import runtime.MutableValue
import runtime.ObservedValue
import runtime.ReadableValue
import runtime.TrackedValue
import saving.SaveEntry
import saving.SaveRegistry
import scroll.ScrollNode
import scroll.ScrollOptions
import scroll.ScrollSession
import selection.DragHandler
import setup.Target
import style.Decoration
import style.NoForeground
import text.ElementHandler
import text.ParagraphEntry
import text.Paragraphs
import text.Range
import textfield.DeletionRule
import textfield.FieldState
import textfield.KeyCommand
import textfield.KeyInput
import textfield.ToolbarItem
import textinput.ManagerLambda
import textinput.PreparedSelection
import textinput.SelectionManager
import textinput.ToolbarTask
import toolbar.ToolbarBuilder
import transforms.ResultConsumer

/**
 * One callback object for many small lambdas: [kind] selects which callback runs, and
 * [first], [second] and [third] hold the values it captured.
 */
class LambdaBundle(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 5 bundle with state in first, nodes in second and extraNodes in third, the
     * slots where the layer branch reads them.
     */
    constructor(state: MutableValue, nodes: ArrayList<*>, extraNodes: List<*>, flag: Boolean) :
        this(state, nodes, extraNodes, 5)

    /**
     * Builds a kind 12 bundle but stores session in second and context in third, which matches the
     * casts in the menu branch rather than the parameter order.
     */
    constructor(model: MenuModel, context: Context?, session: MenuSession) :
        this(model, session, context, 12)

    /**
     * Builds a kind 21 bundle with node, job and session in slot order, as applyScrollDelta casts
     * them.
     */
    constructor(node: ScrollNode, options: ScrollOptions, job: TaskHandle, session: ScrollSession) :
        this(node, job, session, 21)

    /**
     * Draws the outline content and, when the label box has a positive width, clips a horizontal
     * band around it so the outline is not painted there. The label size arrives as one packed
     * Long from sizeSource, with the width's float bits in the high 32 bits and the height's float
     * bits in the low 32 bits. Both paths return Done.instance.
     */
    private fun drawOutlineWithNotch(arg: Any?): Any? {
        val sizeSource = first as SizeSource
        val insets = second as InsetValues
        val alignment = third as HorizontalAlign
        val drawer = arg as ContentDrawer
        val packedSize = (sizeSource.get() as SizeBox).packed
        // Takes the upper half of the packed size and reinterprets its bits as a float, so a
        // packed value whose upper half holds the bits of 40.0f gives notchWidth 40.0.
        val notchWidth = Float.fromBits((packedSize shr 32).toInt())
        // A width of zero or less leaves nothing to cut, so the else path draws the content with
        // no clip.
        if (notchWidth > 0.0f) {
            val padding = drawer.toPx(OutlineDefaults.notchPadding)
            val canvasScope = drawer.canvasScope
            val left = drawer.toPx(insets.left(drawer.layoutDirection))
            val right = drawer.toPx(insets.right(drawer.layoutDirection))
            // align places a box of the rounded label width inside the canvas width minus both
            // insets, and adding left turns that inner position into a canvas x. Example: canvas
            // 300, left 16, right 16 and label 40 give an inner width of 268; if align returns 0,
            // notchStart is 16.
            val notchStart = alignment.align(
                Utils.roundToInt(notchWidth),
                Utils.roundToInt(Float.fromBits((canvasScope.size() shr 32).toInt()) - left - right),
                drawer.layoutDirection
            ) + left
            val two = 2f
            val halfWidth = notchWidth / two
            val center = notchStart + halfWidth
            // The band covers the label width plus padding on each side, clamped to the canvas.
            // Continuing the example with padding 4: center is 36, rawLeft 12, rawRight 60, and no
            // clamping is needed.
            val rawLeft = center - halfWidth - padding
            val clipLeft = if (rawLeft < 0.0f) 0.0f else rawLeft
            val rawRight = center + halfWidth + padding
            val canvasWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
            val clipRight = if (rawRight > canvasWidth) canvasWidth else rawRight
            // The low 32 bits hold the label height; the band is centred vertically on y = 0, so a
            // height of 20 clips from -10 to 10.
            val notchHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
            val clipTop = -notchHeight / two
            val clipBottom = notchHeight / two
            val context = canvasScope.drawContext
            // Saves the draw size along with the canvas state because the finally block restores
            // both. Without the restore, the clip would stay on the canvas for everything drawn
            // afterwards.
            val savedSize = context.currentSize()
            context.canvas().save()
            try {
                // Cut the notch for the label out of the outline before drawing it
                ((context.transform as TransformHolder).context as DrawContext).canvas()
                    .clipRect(clipLeft, clipTop, clipRight, clipBottom, 0)
                // drawContent runs while the clip is active, so the whole content is drawn except
                // inside the band.
                drawer.drawContent()
            } finally {
                context.canvas().restore()
                context.setSize(savedSize)
            }
        } else {
            drawer.drawContent()
        }
        return Done.instance
    }

    /**
     * Adds a RegistryObserver built from registry, a fresh shared reference and callback to
     * owner's lifecycle. It then returns a DisposeLambda holding owner, observer and that same
     * Ref. Because both hold one Ref.ObjectRef instance, whatever the observer stores in it is
     * what the dispose object sees; the element starts as null.
     */
    private fun registerLauncherObserver(arg: Any?): Any? {
        val owner = first as LifecycleOwner
        val registry = second as Registry
        val callback = third as Function1<*, *>
        val launcherRef = Ref.ObjectRef<Any?>()
        val observer = RegistryObserver(registry, launcherRef, callback)
        owner.lifecycle.addObserver(observer)
        return DisposeLambda(owner, observer, launcherRef, 5)
    }

    /**
     * Performs one scroll step through session and cancels job when less was consumed than
     * requested. direction is +1 when node.reverse is set and -1 otherwise. It multiplies the
     * input before scrolling and the result after, and since direction squared is 1, consumed
     * comes back with the same sign as value.
     */
    private fun applyScrollDelta(arg: Any?): Any? {
        val node = first as ScrollNode
        val job = second as TaskHandle
        val session = third as ScrollSession
        val value = arg as Float
        val direction: Float
        if (node.reverse) {
            direction = 1.0f
        } else {
            direction = -1.0f
        }
        val delta = direction * value
        val logic = node.logic
        // The input delta becomes an offset through toOffset and reverseIfNeeded. On the way back,
        // reverseIfNeeded is applied again before toDelta, so the two reversals cancel out.
        val offset = logic.reverseIfNeeded(logic.toOffset(delta))
        val sessionLogic = session.logic
        val consumed = logic.toDelta(logic.reverseIfNeeded(sessionLogic.scrollBy(sessionLogic.scrollScope, offset, 1))) * direction
        // Magnitudes are compared so that either sign works. Example: value 10 and consumed 6
        // leave 4 unconsumed, which cancels the job; equal magnitudes let it keep running.
        if (Math.abs(consumed) < Math.abs(value)) {
            val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + value + ")"
            val exception = CancellationException(message)
            // The cause is set explicitly to null, so the exception carries only the message built
            // above.
            exception.initCause(null)
            job.cancel(exception)
        }
        return Done.instance
    }

    /**
     * Wraps onEvent in an ObserverLambda, attaches it to owner's lifecycle, and returns a
     * DisposeLambda carrying onDispose, owner and the same observer.
     */
    private fun registerEventObserver(arg: Any?): Any? {
        val owner = first as LifecycleOwner
        val onEvent = second as Function1<*, *>
        val onDispose = third as Function0<*>
        val observer = ObserverLambda(3, onEvent)
        owner.lifecycle.addObserver(observer)
        return DisposeLambda(onDispose, owner, observer, 6)
    }

    /**
     * Acts only when arg is true; false leaves both states as they were. recorder.start runs
     * inside try, so a thrown exception becomes a failure value from Failures.create instead of
     * escaping the callback.
     */
    private fun startVoiceRecording(arg: Any?): Any? {
        val recorder = first as VoiceRecorder
        val recording = second as MutableValue
        val errorMessage = third as MutableValue
        if (arg as Boolean) {
            var result: Any?
            try {
                result = recorder.start()
            } catch (e: Throwable) {
                result = Failures.create(e)
            }
            // The two checks are independent. The first tests whether the result is a Failed
            // instance before setting recording. The second asks Outcomes.errorOf for an error
            // and, when there is one, stores a fixed message in errorMessage.
            if (result !is Failed) {
                recording.value = true
            }
            if (Outcomes.errorOf(result) != null) {
                errorMessage.value = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043d\u0430\u0447\u0430\u0442\u044c \u0437\u0430\u043f\u0438\u0441\u044c \u0433\u043e\u043b\u043e\u0441\u043e\u0432\u043e\u0433\u043e \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f"
            }
        }
        return Done.instance
    }

    /**
     * Dispatches on kind. Each branch casts the captures and arg to the types that its kind
     * expects, so a bundle built with mismatched values fails with a cast exception on its first
     * call, not at construction.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Done.instance
        return when (kind) {
            // Calls updater.update with the target and a value that ContextReader reads from
            // context. It returns arg itself, cast to Void?, rather than Done.instance.
            0 -> {
                val updater = first as Updater
                val target = second as Target
                val context = third as Context
                val result = arg as Void?
                updater.update(target, ContextReader.read(context))
                result
            }
            // Adds a StateListener over state and trackedValue directly to the player's listener
            // list, which requires the ExoPlayer to be a PlayerCore. The returned DisposeCallback
            // holds that player and the same listener instance.
            1 -> {
                val player = first as ExoPlayer
                val state = second as MutableValue
                val trackedValue = third as TrackedValue
                val listener = StateListener(state, trackedValue)
                (player as PlayerCore).listeners.add(listener)
                DisposeCallback(player, 1, listener)
            }
            // Takes the pending file out of fileState and clears the state before acting, so a
            // repeated call finds null and goes to the toast path.
            2 -> {
                val fileState = first as MutableValue
                val scope = second as TaskScope
                val context = third as Context
                val saved = arg as Boolean
                val file = fileState.value as File?
                fileState.value = null
                // Only a true result with a file present launches SuspendTask in scope. False, or
                // a null file, shows a short toast (duration 0 is Toast.LENGTH_SHORT) with a fixed
                // message.
                if (saved && file != null) {
                    Launcher.launch(scope, null, null, SuspendTask(context, file, null, 7), 3)
                } else {
                    Toast.makeText(
                        context,
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0432\u0438\u0434\u0435\u043e",
                        0
                    ).show()
                }
                unit
            }
            // Attaches a LifecycleHook built from binding and player to owner's lifecycle, then
            // returns an ObserverRelease carrying owner, the hook, binding and player.
            3 -> {
                val owner = first as LifecycleOwner
                val binding = second as PlayerBinding
                val player = third as ExoPlayer
                val hook = LifecycleHook(binding, 1, player)
                owner.lifecycle.addObserver(hook)
                ObserverRelease(owner, hook, binding, player)
            }
            // Sets the shared flag before building the DisposeLambda. Because the AtomicBoolean
            // instance is shared, every other holder sees true from this point on.
            4 -> {
                val active = first as AtomicBoolean
                val firstState = second as MutableValue
                val secondState = third as MutableValue
                val effectScope = arg as EffectScope
                active.set(true)
                DisposeLambda(active, effectScope, firstState, secondState)
            }
            // Applies each ScopeAction from nodes and then each from the extra list to layerScope,
            // in that order. layerScope.active is true only while the two loops run.
            5 -> {
                val state: ReadableValue = first as MutableValue
                val nodes = second as ArrayList<*>
                val layerScope = arg as LayerScope
                layerScope.active = true
                val size = nodes.size
                for (index in 0 until size) {
                    (nodes[index] as ScopeAction).applyTo(layerScope)
                }
                // third is read as a Collection for its size and as a List for indexing; an empty
                // list skips the loop.
                val extraSize = (third as Collection<*>).size
                for (index in 0 until extraSize) {
                    ((third as List<*>)[index] as ScopeAction).applyTo(layerScope)
                }
                layerScope.active = false
                // Read the state so that the layer is re-applied when it changes
                state.value
                unit
            }
            // Attaches a LifecycleHook over state and observedValue to owner's lifecycle and
            // returns a DisposeCallback holding owner and that hook.
            6 -> {
                val owner = first as LifecycleOwner
                val state = second as MutableValue
                val observedValue = third as ObservedValue
                val hook = LifecycleHook(state, 2, observedValue)
                owner.lifecycle.addObserver(hook)
                DisposeCallback(owner, 5, hook)
            }
            // Stores every new editor value, then copies its plain text into textState and calls
            // onTextChange only when that text differs from what textState held. Example: with
            // textState "ab", a value "ab" that only moves the selection updates valueState but
            // fires nothing, while "abc" fires onTextChange("abc").
            7 -> {
                val onTextChange = first as Function1<Any?, Any?>
                val valueState = second as MutableValue
                val textState = third as MutableValue
                val value = arg as EditorValue
                valueState.value = value
                // The comparison has to run before textState is overwritten on the next lines;
                // done afterwards, it would always find the texts equal.
                val unchanged = (textState.value as String?) == value.text.plain
                val text = value.text
                textState.value = text.plain
                if (!unchanged) {
                    onTextChange.invoke(text.plain)
                }
                unit
            }
            // Draws a text field: at most one highlight first, then the paragraphs, clipped to the
            // layout size when they overflow it. Nothing at all is drawn until fieldState has a
            // layout holder.
            8 -> {
                val fieldState = first as FieldState
                val selection = (second as EditorValue).selection
                val offsetMapper = third as OffsetMapper
                val scope = arg as DrawingScope
                val layoutHolder = fieldState.layoutHolder()
                if (layoutHolder != null) {
                    val canvas = scope.drawContext().canvas()
                    val previewRange = (fieldState.previewRange.value as Range).packed
                    val deletionRange = (fieldState.deletionRange.value as Range).packed
                    val layout = layoutHolder.layout
                    val input = layout.input
                    val paragraphs = layout.paragraphs
                    val paint = fieldState.highlightPaint
                    val selectionColor = fieldState.selectionColor
                    // Only one highlight is drawn, chosen in priority order. A non-empty preview
                    // range uses the selection color. Otherwise a non-empty deletion range uses
                    // the text color at one fifth of its alpha. Otherwise a non-empty editor
                    // selection uses the selection color.
                    if (!Range.isCollapsed(previewRange)) {
                        paint.setColor(selectionColor)
                        // Range ends are offsets in the original text. They are mapped through
                        // offsetMapper before the layout is asked for a path, and a range that
                        // maps to an empty span draws nothing.
                        val start = offsetMapper.toTransformed(Range.min(previewRange))
                        val end = offsetMapper.toTransformed(Range.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!Range.isCollapsed(deletionRange)) {
                        val textColor = input.style.color()
                        var boxed: ColorBox? = ColorBox(textColor)
                        // 16 marks an unspecified color
                        if (textColor == 16L) {
                            boxed = null
                        }
                        val baseColor: Long
                        if (boxed != null) {
                            baseColor = boxed.value
                        } else {
                            baseColor = ColorBox.unspecified
                        }
                        // Scales only the alpha of the base color. Example: a text color with
                        // alpha 1.0 gives a highlight with alpha 0.2 in the same hue, and an
                        // unspecified text color falls back to ColorBox.unspecified before
                        // scaling.
                        paint.setColor(ColorBox.withAlpha(ColorBox.alphaOf(baseColor) * 0.2f, baseColor))
                        val start = offsetMapper.toTransformed(Range.min(deletionRange))
                        val end = offsetMapper.toTransformed(Range.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!Range.isCollapsed(selection)) {
                        paint.setColor(selectionColor)
                        val start = offsetMapper.toTransformed(Range.min(selection))
                        val end = offsetMapper.toTransformed(Range.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    // layout.size packs the integer width into the high 32 bits and the integer
                    // height into the low 32 bits.
                    val layoutSize = layout.size
                    // Clipping is needed when the paragraphs are wider or taller than the layout,
                    // or were cut at the maximum line count, unless input.overflow equals 3.
                    val clip = ((layoutSize shr 32).toInt() < paragraphs.width || paragraphs.exceededMaxLines ||
                        (layoutSize and 0xffffffffL).toInt() < paragraphs.height) && input.overflow != 3
                    if (clip) {
                        // Rebuilds a packed float size from the integer width and height. Each int
                        // becomes float bits, the width is shifted into the high half and the
                        // height is masked into the low half. Example: width 200 and height 50
                        // give bits(200f) shl 32 or bits(50f), paired with offset 0 for the clip
                        // rectangle.
                        val widthBits = (layoutSize shr 32).toInt().toFloat().toRawBits().toLong()
                        val bounds = RectFactory.fromOffsetAndSize(
                            0L,
                            ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                        )
                        // This save is matched by the restore in the finally block below, which
                        // runs only when clip is true, so the two always pair up.
                        canvas.save()
                        DrawSurface.clipTo(canvas, bounds)
                    }
                    val spans = input.style.spans
                    val spanDecoration = spans.decoration
                    val foreground = spans.foreground
                    // Missing decoration, shadow and draw style fall back to their none or fill
                    // defaults, so both paint paths get non-null values.
                    val decoration = spanDecoration ?: Decoration.none
                    val spanShadow = spans.shadow
                    val shadow = spanShadow ?: ShadowSpec.none
                    val spanDrawStyle = spans.drawStyle
                    val drawStyle = spanDrawStyle ?: FillStyle.instance
                    try {
                        val brush = foreground.brush()
                        val noForeground = NoForeground.instance
                        // With a brush, all paragraphs are painted in one call using the
                        // foreground alpha, or 1.0 for NoForeground. Without one, each paragraph
                        // is painted with a solid color and the canvas moves down by that
                        // paragraph's height, so they stack. The inner save and restore undo those
                        // translations.
                        if (brush != null) {
                            Paragraphs.paint(
                                paragraphs, canvas, brush,
                                if (foreground !== noForeground) foreground.alpha() else 1.0f,
                                shadow, decoration, drawStyle
                            )
                        } else {
                            val color: Long
                            if (foreground !== noForeground) {
                                color = foreground.color()
                            } else {
                                color = ColorBox.unspecified
                            }
                            canvas.save()
                            val entries = paragraphs.entries
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as ParagraphEntry
                                entry.paragraph.paint(canvas, color, shadow, decoration, drawStyle)
                                canvas.translate(0.0f, entry.paragraph.height())
                            }
                            canvas.restore()
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                unit
            }
            // Applies the command batch through processor, then pushes the resulting value to the
            // input session if sessionRef holds one, and finally reports it through onValueChange.
            // The session is read from the Ref once, before the commands run.
            9 -> {
                val processor = first as EditProcessor
                val onValueChange = second as Function1<Any?, Any?>
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = arg as List<*>
                val session = sessionRef.element as InputSession?
                val value = processor.applyCommands(commands)
                if (session != null) {
                    session.update(null, value)
                }
                onValueChange.invoke(value)
                unit
            }
            // Runs one key command against the prepared selection, chosen by command.ordinal. Most
            // cursor moves clear memory.cachedX first and do nothing on empty text. The shared
            // handled flag is written only by the Enter and Tab cases, and only for single-line
            // fields.
            10 -> {
                val command = first as KeyCommand
                val keyInput = second as KeyInput
                val handled = third as Ref.BooleanRef
                val prepared = arg as PreparedSelection
                when (command.ordinal) {
                    // With a collapsed cursor, moves one position left. With a selection,
                    // collapses it to its left visual edge: the min end for LTR text, the max end
                    // otherwise. Example: selection 3..7 in LTR text becomes 3..3.
                    0 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            if (Range.isCollapsed(prepared.selection)) {
                                prepared.moveCursorLeft()
                            } else if (prepared.isLtr()) {
                                val start = Range.min(prepared.selection)
                                prepared.setSelection(start, start)
                            } else {
                                val end = Range.max(prepared.selection)
                                prepared.setSelection(end, end)
                            }
                        }
                    }
                    // Mirror of the case above: a collapsed cursor moves right, and a selection
                    // collapses to the max end in LTR text or the min end otherwise.
                    1 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            if (Range.isCollapsed(prepared.selection)) {
                                prepared.moveCursorRight()
                            } else if (prepared.isLtr()) {
                                val end = Range.max(prepared.selection)
                                prepared.setSelection(end, end)
                            } else {
                                val start = Range.min(prepared.selection)
                                prepared.setSelection(start, start)
                            }
                        }
                    }
                    // A leftward word move uses the previous word boundary in LTR text and the
                    // next one in RTL text. A null offset from the search leaves the selection
                    // unchanged.
                    2 -> {
                        val memory = prepared.memory
                        memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            }
                        }
                    }
                    // A rightward word move uses the next word boundary in LTR text and the
                    // previous one in RTL text, again keeping the selection when no offset is
                    // found.
                    3 -> {
                        val memory = prepared.memory
                        memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            }
                        }
                    }
                    // Paragraph and line-edge moves are left entirely to prepared, with no
                    // empty-text check or cachedX reset here.
                    4 -> prepared.moveToPreviousParagraph()
                    5 -> prepared.moveToNextParagraph()
                    6 -> prepared.moveToLineStart()
                    7 -> prepared.moveToLineEnd()
                    // Visual line-left goes to the line start for LTR text and to the line end for
                    // RTL text; case 9 does the reverse.
                    8 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineStart()
                            } else {
                                prepared.moveToLineEnd()
                            }
                        }
                    }
                    9 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineEnd()
                            } else {
                                prepared.moveToLineStart()
                            }
                        }
                    }
                    // Moves by -1 line through the layout and collapses the selection there;
                    // without a layout, the selection stays. Case 11 does the same with +1.
                    10 -> {
                        if (prepared.text.plain.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (prepared.text.plain.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    // Commands 12 and 48 are accepted and do nothing, so they do not reach the
                    // throwing else branch.
                    12, 48 -> {
                    }
                    // Page moves need layoutHolder rather than layout; pageOffset takes -1 here
                    // and +1 in case 14.
                    13 -> {
                        if (prepared.text.plain.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageOffset(holder, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    14 -> {
                        if (prepared.text.plain.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageOffset(holder, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    // Collapses the selection to offset 0 when the text is not empty.
                    15 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            prepared.setSelection(0, 0)
                        }
                    }
                    // Collapses the selection to the end, at an offset equal to the text length;
                    // for "hello" that is 5.
                    16 -> {
                        prepared.memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            val length = text.plain.length
                            prepared.setSelection(length, length)
                        }
                    }
                    // Copy, paste and cut are handed to keyInput.selectionManager; copy passes
                    // false.
                    17 -> keyInput.selectionManager.copy(false)
                    18 -> keyInput.selectionManager.paste()
                    // Each deletion case passes a different rule number to deletionCommands. A
                    // null result means there is nothing to delete, and then no commands are
                    // applied.
                    19 -> keyInput.selectionManager.cut()
                    20 -> {
                        val commands = prepared.deletionCommands(DeletionRule(1))
                        if (commands != null) {
                            keyInput.applyCommands(commands)
                        }
                    }
                    21 -> {
                        val commands = prepared.deletionCommands(DeletionRule(2))
                        if (commands != null) {
                            keyInput.applyCommands(commands)
                        }
                    }
                    22 -> {
                        val commands = prepared.deletionCommands(DeletionRule(3))
                        if (commands != null) {
                            keyInput.applyCommands(commands)
                        }
                    }
                    23 -> {
                        val commands = prepared.deletionCommands(DeletionRule(4))
                        if (commands != null) {
                            keyInput.applyCommands(commands)
                        }
                    }
                    24 -> {
                        val commands = prepared.deletionCommands(DeletionRule(5))
                        if (commands != null) {
                            keyInput.applyCommands(commands)
                        }
                    }
                    25 -> {
                        val commands = prepared.deletionCommands(DeletionRule(6))
                        if (commands != null) {
                            keyInput.applyCommands(commands)
                        }
                    }
                    // Selects the whole text, from 0 to its length; empty text is left alone.
                    26 -> {
                        prepared.memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            prepared.setSelection(0, text.plain.length)
                        }
                    }
                    // Cases 27 to 42 perform the move of the matching case above and then call
                    // extendSelection. Cases 27 and 28 skip the empty-text check and the cachedX
                    // reset.
                    27 -> {
                        prepared.moveCursorLeft()
                        prepared.extendSelection()
                    }
                    28 -> {
                        prepared.moveCursorRight()
                        prepared.extendSelection()
                    }
                    29 -> {
                        if (prepared.text.plain.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.extendSelection()
                    }
                    30 -> {
                        if (prepared.text.plain.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.extendSelection()
                    }
                    31 -> {
                        if (prepared.text.plain.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageOffset(holder, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.extendSelection()
                    }
                    32 -> {
                        if (prepared.text.plain.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageOffset(holder, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.extendSelection()
                    }
                    33 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            prepared.setSelection(0, 0)
                        }
                        prepared.extendSelection()
                    }
                    34 -> {
                        prepared.memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            val length = text.plain.length
                            prepared.setSelection(length, length)
                        }
                        prepared.extendSelection()
                    }
                    // Here the LTR branch uses nextWordOffset and the RTL branch uses
                    // previousWordOffset; case 36 has the opposite mapping.
                    35 -> {
                        val memory = prepared.memory
                        memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            }
                        }
                        prepared.extendSelection()
                    }
                    36 -> {
                        val memory = prepared.memory
                        memory.cachedX = null
                        val text = prepared.text
                        if (text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            } else {
                                memory.cachedX = null
                                if (text.plain.length > 0) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val position = offset.toInt()
                                        prepared.setSelection(position, position)
                                    }
                                }
                            }
                        }
                        prepared.extendSelection()
                    }
                    37 -> {
                        prepared.moveToPreviousParagraph()
                        prepared.extendSelection()
                    }
                    38 -> {
                        prepared.moveToNextParagraph()
                        prepared.extendSelection()
                    }
                    39 -> {
                        prepared.moveToLineStart()
                        prepared.extendSelection()
                    }
                    40 -> {
                        prepared.moveToLineEnd()
                        prepared.extendSelection()
                    }
                    41 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineStart()
                            } else {
                                prepared.moveToLineEnd()
                            }
                        }
                        prepared.extendSelection()
                    }
                    42 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineEnd()
                            } else {
                                prepared.moveToLineStart()
                            }
                        }
                        prepared.extendSelection()
                    }
                    // Collapses the selection to the end stored in the low 32 bits of the packed
                    // range. Example: a packed selection with 2 in the high half and 9 in the low
                    // half becomes 9..9.
                    43 -> {
                        prepared.memory.cachedX = null
                        if (prepared.text.plain.length > 0) {
                            val packedSelection = prepared.selection
                            val marker = Range.stableMarker
                            val end = (packedSelection and 0xffffffffL).toInt()
                            prepared.setSelection(end, end)
                        }
                    }
                    // Enter inserts a newline through applyCommands in multi-line fields.
                    // Single-line fields instead run the IME action through the state's action
                    // runner and store its result in handled.
                    44 -> {
                        if (!keyInput.singleLine) {
                            keyInput.applyCommands(Utils.listOfOne(InsertText("\n", 1)))
                        } else {
                            val runner = keyInput.state.actionRunner
                            val imeAction = keyInput.imeAction
                            handled.element = runner.owner.handler.run(imeAction)
                        }
                    }
                    // Tab inserts a tab character in multi-line fields; single-line fields set
                    // handled to false and change nothing.
                    45 -> {
                        if (!keyInput.singleLine) {
                            keyInput.applyCommands(Utils.listOfOne(InsertText("\t", 1)))
                        } else {
                            handled.element = false
                        }
                    }
                    // Undo first records the current text and selection, then pops the undo stack.
                    // A pop happens only when the stack has at least two entries: the top moves
                    // onto the redo stack, its text length is subtracted from storedChars, and the
                    // entry below is sent to onValueChange. With fewer entries, nothing is
                    // restored.
                    46 -> {
                        val history = keyInput.undoManager
                        if (history != null) {
                            history.record(EditorValue.copyOf(prepared.original, prepared.text, prepared.selection, 4))
                        }
                        val undoHistory = keyInput.undoManager
                        if (undoHistory != null) {
                            val top = undoHistory.undoStack
                            val previous = top?.next as StackEntry?
                            val restored: EditorValue?
                            if (top != null && previous != null) {
                                undoHistory.undoStack = previous
                                undoHistory.storedChars -= (top.value as EditorValue).text.plain.length
                                val current = top.value as EditorValue
                                val redoTop = undoHistory.redoStack
                                undoHistory.redoStack = StackEntry(8, redoTop, current, false)
                                restored = previous.value as EditorValue
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }
                    // Redo pops the top of the redo stack, pushes it onto the undo stack, adds its
                    // text length to storedChars and sends it to onValueChange; an empty redo
                    // stack does nothing. Example: redoing a value whose text is "hello" raises
                    // storedChars by 5.
                    47 -> {
                        val history = keyInput.undoManager
                        if (history != null) {
                            val top = history.redoStack
                            val restored: EditorValue?
                            if (top != null) {
                                history.redoStack = top.next as StackEntry?
                                val value = top.value as EditorValue
                                val undoTop = history.undoStack
                                history.undoStack = StackEntry(8, undoTop, value, false)
                                val stored = history.storedChars
                                history.storedChars = value.text.plain.length + stored
                                restored = top.value as EditorValue
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> throw UnmatchedBranch()
                }
                unit
            }
            // Adds handler to the shared entry set and returns a DisposeLambda holding host,
            // handler and entries.
            11 -> {
                val entries = first as EntrySet
                val handler = second as Handler
                val host = third as HandlerHost
                entries.add(handler)
                DisposeLambda(host, handler, entries, 2)
            }
            // Fills the popup menu from model.entries in list order. Action items get a label and,
            // when iconAttr is nonzero, an icon. Classification items are added only on API 28 or
            // later with a non-null context, and dividers add the shared separator. Entries of any
            // other type are skipped.
            12 -> {
                val model = first as MenuModel
                val context = third as Context?
                val session = second as MenuSession
                val menuScope = arg as PopupMenuScope
                val entries = model.entries
                val size = (entries as Collection<*>).size
                for (index in 0 until size) {
                    val entry = (entries as List<*>)[index] as MenuEntry
                    if (entry is ActionItem) {
                        val label = BoundLambda(15, entry)
                        val icon: TrackedContent?
                        if (entry.iconAttr == 0) {
                            icon = null
                        } else {
                            icon = TrackedContent(IconLambda(3, entry), true, -1930700965)
                        }
                        PopupMenuScope.addItem(menuScope, label, icon, ItemClick(entry, 0, session), 6)
                    } else if (entry is ClassificationItem) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (context != null) {
                                val actionIndex = entry.actionIndex
                                val classification = entry.classification
                                // A negative actionIndex builds the item from the classification
                                // itself, clicked through ItemClick with context. Otherwise the
                                // index selects one entry of classification.actions, and an
                                // out-of-range index throws.
                                if (actionIndex < 0) {
                                    val label = BoundLambda(16, classification)
                                    val drawable = classification.icon
                                    val icon: TrackedContent?
                                    if (drawable != null) {
                                        icon = TrackedContent(IconLambda(4, drawable), true, -1123224187)
                                    } else {
                                        icon = null
                                    }
                                    PopupMenuScope.addItem(menuScope, label, icon, ItemClick(context, 1, classification), 6)
                                } else {
                                    val action = classification.actions[actionIndex]
                                    // The action at index 0 always gets an icon; any other action
                                    // gets one only when shouldShowIcon returns true.
                                    val isPrimary = actionIndex == 0
                                    val label = BoundLambda(17, action)
                                    val icon: TrackedContent?
                                    if (!isPrimary && !action.shouldShowIcon()) {
                                        icon = null
                                    } else {
                                        icon = TrackedContent(IconLambda(5, action), true, -1261173016)
                                    }
                                    PopupMenuScope.addItem(menuScope, label, icon, ActionLambda(21, action), 6)
                                }
                            }
                        }
                    } else if (entry is Divider) {
                        menuScope.items.add(PopupElements.separator)
                    }
                }
                unit
            }
            // Registers entry under key and refuses duplicates: a key already in activeKeys throws
            // IllegalArgumentException before anything changes. Otherwise the key is dropped from
            // staleKeys and stored in activeKeys, and the returned DisposeLambda holds registry,
            // key and entry.
            13 -> {
                val saveRegistry = first as SaveRegistry
                val key = second
                val entry = third as SaveEntry
                val activeKeys = saveRegistry.activeKeys
                if (activeKeys.containsKey(key)) {
                    val message = "Key " + key + " was used multiple times "
                    throw IllegalArgumentException(message.toString())
                }
                saveRegistry.staleKeys.remove(key)
                activeKeys.put(key, entry)
                DisposeLambda(saveRegistry, key, entry, 3)
            }
            // Reports the error to failureHandler, closes the channel with that same error, and
            // then drains the buffered elements. Each poll that yields a value goes to
            // elementHandler together with the error, and the first empty poll returns
            // Done.instance.
            14 -> {
                val failureHandler = first as FailureHandler
                val holder = second as ChannelHolder
                val elementHandler = third as ElementHandler
                val error = arg as Throwable
                failureHandler.invoke(error)
                val channel = holder.channel as MessageChannel
                channel.close(error, false)
                // Hand every element still buffered in the channel to the handler
                while (true) {
                    val element = ChannelResults.valueOrNull(channel.poll()) ?: return unit
                    elementHandler.invoke(element, error)
                }
            }
            // Settles slot from a finished pending value. A CancellationException cancels the
            // slot, any other error fails it, and no error passes pending.resultNow() to consumer
            // before completing the slot with Done.instance. If consumer throws, slot.complete is
            // not reached.
            15 -> {
                val pending = first as PendingValue
                val slot = second as ResultSlot
                val consumer = third as ResultConsumer
                val error = arg as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        slot.cancel(error)
                    } else {
                        slot.fail(error)
                    }
                } else {
                    consumer.invoke(pending.resultNow())
                    slot.complete(unit)
                }
                unit
            }
            // Updates the selection from a drag only when the manager is enabled, its text is not
            // empty and its field state has a layout holder. Only then is the pointer change
            // consumed and handled set to true; in every other case both stay untouched.
            16 -> {
                val dragHandler = first as DragHandler
                val adjustment = second as Adjustment
                val handled = third as Ref.BooleanRef
                val change = arg as PointerChange
                var consumed = false
                val position = change.position
                val manager = dragHandler.manager as SelectionManager
                if (manager.isEnabled() && manager.currentValue().text.plain.length != 0) {
                    val fieldState = manager.fieldState
                    if (fieldState != null && fieldState.layoutHolder() != null) {
                        dragHandler.updateSelection(manager.currentValue(), position, false, adjustment)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.consume()
                    handled.element = true
                }
                unit
            }
            // Rebuilds the text toolbar in builder.items: a divider, then cut, copy, paste, select
            // all and autofill, and a closing divider. Each of the five items is added only when
            // its condition holds, but its click wrapper, callback and resources are created even
            // when it is skipped.
            17 -> {
                val manager = first as SelectionManager
                val scope = second as TaskScope
                val context = third as Context
                val builder = arg as ToolbarBuilder
                val items = builder.items
                val divider = Divider.instance
                items.add(divider)

                // Cut needs a non-empty selection, an editable field and a clipboard. Copy drops
                // the editable check, and paste needs an editable field, canPaste true and a
                // clipboard.
                val canCut = !Range.isCollapsed(manager.currentValue().selection) && manager.isEditable() && manager.clipboard != null
                val cutClick = ItemClick(scope, ToolbarTask(manager, null, 1))
                val cutResources = context.resources
                val cutCallback = CallbackLambda(cutClick, 28, null)
                if (canCut) {
                    val label = cutResources.getString(android.R.string.cut)
                    items.add(ActionItem(ItemKeys.cut, label, android.R.attr.actionModeCutDrawable, cutCallback))
                }

                val canCopy = !Range.isCollapsed(manager.currentValue().selection) && manager.clipboard != null
                val copyClick = ItemClick(scope, ToolbarTask(manager, null, 2))
                val copyResources = context.resources
                val copyCallback = CallbackLambda(copyClick, 28, null)
                if (canCopy) {
                    val label = copyResources.getString(android.R.string.copy)
                    items.add(ActionItem(ItemKeys.copy, label, android.R.attr.actionModeCopyDrawable, copyCallback))
                }

                val canPaste = manager.isEditable() && (manager.canPaste.value as Boolean) && manager.clipboard != null
                val pasteClick = ItemClick(scope, ToolbarTask(manager, null, 3))
                val pasteResources = context.resources
                val pasteCallback = CallbackLambda(pasteClick, 28, null)
                if (canPaste) {
                    val label = pasteResources.getString(android.R.string.paste)
                    items.add(ActionItem(ItemKeys.paste, label, android.R.attr.actionModePasteDrawable, pasteCallback))
                }

                // Select all is offered unless the selection already spans as many characters as
                // the text. Example: in a 10-character text, a selection of 0..10 hides it and
                // 2..5 shows it.
                val canSelectAll = Range.length(manager.currentValue().selection) != manager.currentValue().text.plain.length
                // Select all is the only item whose callback gets a second lambda, selectAllDone;
                // the other items pass null in that position.
                val selectAllDone = ManagerLambda(manager, 0)
                val selectAllAction = ManagerLambda(manager, 1)
                val selectAllResources = context.resources
                val selectAllCallback = CallbackLambda(selectAllAction, 28, selectAllDone)
                if (canSelectAll) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    items.add(ActionItem(ItemKeys.selectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllCallback))
                }

                val autofill = ToolbarItem.Autofill
                // Autofill is offered only for an editable field with a collapsed cursor, the
                // opposite selection condition from cut and copy.
                val canAutofill = manager.isEditable() && Range.isCollapsed(manager.currentValue().selection)
                val autofillAction = ManagerLambda(manager, 2)
                val autofillResources = context.resources
                val autofillCallback = CallbackLambda(autofillAction, 28, null)
                if (canAutofill) {
                    val key = autofill.key
                    val label = autofillResources.getString(autofill.labelRes)
                    val iconAttr = autofill.iconAttr
                    items.add(ActionItem(key, label, iconAttr, autofillCallback))
                }
                // The same Divider instance is added at both ends of the item list.
                items.add(divider)
                unit
            }
            18 -> drawOutlineWithNotch(arg)
            // Attaches a LifecycleHook built from event and state to owner's lifecycle and returns
            // a DisposeCallback holding owner and that hook.
            19 -> {
                val owner = first as LifecycleOwner
                val event = second as o_2
                val state = third as MutableValue
                val hook = LifecycleHook(event, 3, state)
                owner.lifecycle.addObserver(hook)
                DisposeCallback(owner, 13, hook)
            }
            // Kinds 20 to 23 forward to the private helpers, which read the same three captures.
            20 -> registerLauncherObserver(arg)
            21 -> applyScrollDelta(arg)
            22 -> registerEventObserver(arg)
            23 -> startVoiceRecording(arg)
            else -> {
                // Every kind not matched above, whether 24 and up or negative, only returns a
                // DisposeLambda over recorder, recorderState and state.
                val recorder = first as VoiceRecorder
                val recorderState = second as RecorderState
                val state = third as MutableValue
                DisposeLambda(recorder, recorderState, state)
            }
        }
    }
}
