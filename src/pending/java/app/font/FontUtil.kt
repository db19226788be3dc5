/*
 * Provides a base for TreeNavigator whose neighbour lookups are built from two abstract
 * single-step moves, plus abstract compare-and-set hooks over FutureState and FutureWaiter, plus a
 * companion of static helpers. The helpers stage font data (a unique cache file, copying a stream
 * or raw resource into it, memory-mapping a content Uri), write Bundle entries, check the leading
 * boxes of a HEIC stream, build a byte-string trie and walk slot-table groups. The composable
 * helpers all follow one sequence: derive dirty bits from changed, execute or skip, read
 * remembered values in a fixed order, then hand endRestartGroup's scope a lambda that can rerun
 * them. copyResourceToFile feeds copyStreamToFile, and both rely on closeQuietly for cleanup.
 */
package app.font

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.Rational
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.atomic.Flag
import app.atomic.RefCounter
import app.atomic.RefHolder
import backdispatch.BackDispatchers
import backhandler.BackEventHandler
import backhandler.BackHandlerIdentity
import backhandler.BackHandlerRestartLambda
import backhandler.EnabledEffectLambda
import backhandler.LocalOnBackPressedDispatcherOwner
import box.DefaultMeasurePolicy
import bytes.Buffer
import bytes.ByteString
import channels.ChannelFailure
import channels.ChannelResult
import channels.SendChannel
import checks.Checks
import collection.MutableIntList
import combined.CombinedMeasurePolicy
import composable.ComposableLambdaImpl
import concurrent.FutureListener
import concurrent.FutureState
import concurrent.FutureWaiter
import constraints.ConstraintsFactory
import coroutines.CoroutineBuilders
import dispatch.Dispatcher
import extractor.ExtractorInput
import flow.Flow
import flow.StateFlow
import graphics.Color
import graphics.SolidColor
import keyedeffects.DisposableEffects
import lambdas.HandlerCallbackLambda
import lambdas.SendElementLambda
import layout.LayoutMeasurePolicy
import lifecyclecompose.LifecycleLocals
import measure.EmptyMeasurePolicy
import measure.MeasurePolicy
import modifier.ComposedModifier
import modifier.CurrentContentLambda
import modifier.Modifier
import navigation.TreeNavigator
import navigationeventcompose.LocalNavigationEventDispatcherOwner
import node.ComposeUiNodeSetters
import parsing.ParsableByteArray
import platform.AndroidLocals
import platform.CompositionLocals
import popup.PopupDisposeLambda
import popup.PopupLayout
import popup.PopupProperties
import popup.PopupUpdateLambda
import popup.StackMeasurePolicy
import popup.StackRestartLambda
import popup.UuidFactory
import ranges.Ranges
import restart.PopupRestartLambda
import app.alarm.store.Composer
import runtime.ComposerImpl
import runtime.ComposerKt
import runtime.CompositionContext
import runtime.CompositionContextHolder
import runtime.DisposeHandlerLambda
import runtime.Effects
import runtime.FallbackCallback
import runtime.GroupRestartLambda
import runtime.LifecycleCollectLambda
import app.alarm.store.MutableState
import runtime.ProduceStateLambda
import runtime.RememberObserverHolder
import runtime.TraceCollector
import saveable.RememberSaveable
import slots.SlotReader
import slots.SlotWriter
import tasks.TaskBlock
import text.TextLayoutMath
import tooling.GroupTraceCollector
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.PathBuilder
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses supply stepBack and stepForward, which return -1 when there is no neighbour; every
 * navigation method here is derived from those two.
 */
abstract class FontUtil : TreeNavigator {
    /**
     * Succeeds only when the neighbour itself has a neighbour in the same direction. If
     * stepBack(5) is 4 and stepBack(4) is -1, the result is -1, not 4.
     */
    override fun previousWithPredecessor(i: Int): Int {
        val previous = stepBack(i)
        if (previous == -1) return -1
        if (stepBack(previous) == -1) return -1
        return previous
    }

    /**
     * Mirror of previousWithPredecessor: it returns stepForward(i) only when that index can step
     * forward again, and -1 otherwise.
     */
    override fun nextWithSuccessor(i: Int): Int {
        val next = stepForward(i)
        if (next == -1) return -1
        if (stepForward(next) == -1) return -1
        return next
    }

    override fun next(i: Int): Int = stepForward(i)

    override fun previous(i: Int): Int = stepBack(i)

    abstract fun stepBack(i: Int): Int
    abstract fun stepForward(i: Int): Int
    /**
     * These hooks are declared here and implemented by subclasses. Each compareAndSet variant
     * takes an expected value and a replacement and reports through its Boolean whether the swap
     * took place.
     */
    abstract fun setWaiterThread(waiter: FutureWaiter?, thread: Thread?)
    abstract fun compareAndSetListeners(future: FutureState?, expect: FutureListener?, update: FutureListener?): Boolean
    abstract fun compareAndSetValue(future: FutureState?, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetWaiters(future: FutureState?, expect: FutureWaiter?, update: FutureWaiter?): Boolean
    abstract fun takeListeners(future: FutureState?): FutureListener?
    abstract fun takeWaiters(future: FutureState?): FutureWaiter?
    abstract fun setNextWaiter(waiter: FutureWaiter?, next: FutureWaiter?)

    companion object {

        // Filled by getPersonIcon on its first call; later calls return this same instance instead
        // of building the vector again.
        @JvmField
        var personIcon: ImageVector? = null

        @JvmField
        var icon: ImageVector? = null

        // Builds the icon lazily on a 24 by 24 viewport with a solid black fill, and stores it in
        // personIcon before returning it.
        @JvmStatic
        fun getPersonIcon(): ImageVector {
            val cached = personIcon
            if (cached != null) return cached
            val builder = ImageVectorBuilder("Rounded.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder(0).apply {
                // The first subpath starts at (12,12) and passes through (16,8), (12,4) and (8,8)
                // before returning, so it forms a round shape of radius 4 centred on (12,8).
                moveTo(12.0f, 12.0f)
                curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
                reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                close()
                // The second subpath runs from (12,14) out to (4,18), down to (4,19), around a
                // rounded corner to (5,20), across to (19,20), up to (20,18), and closes back at
                // (12,14).
                moveTo(12.0f, 14.0f)
                curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                verticalLineToRelative(1.0f)
                curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                horizontalLineToRelative(14.0f)
                curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                verticalLineToRelative(-1.0f)
                curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                close()
            }
            ImageVectorBuilder.addPath(builder, path.nodes, fill)
            return builder.build().also { personIcon = it }
        }

        @JvmStatic
        fun getMantissaBits(d: Double): Long {
            Checks.checkArgument("not a normal value", isNormalValue(d))
            val exponent = Math.getExponent(d)
            val doubleToRawLongBits = java.lang.Double.doubleToRawLongBits(d) and 4503599627370495L
            // Math.getExponent returns -1023 for zero and subnormal values, so those have their
            // fraction shifted left by one. Every other value gets the implicit leading bit ORed
            // in.
            return if (exponent == -1023) doubleToRawLongBits shl 1 else 4503599627370496L or doubleToRawLongBits
        }

        // Returns a newly created empty file in the app cache directory. It returns null when
        // there is no cache directory or when none of the 100 candidate names could be created.
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir
            if (cacheDir == null) return null
            // The prefix combines process and thread ids, so two threads never compete for the
            // same name. For pid 1200 and tid 1201 the first candidate is ".font1200-1201-0".
            val str = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, str + i)
                try {
                    // createNewFile returns false when the name already exists. An IOException is
                    // also ignored, so in both cases the loop simply tries the next index.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // ignored
                }
            }
            return null
        }

        @JvmStatic
        fun isNormalValue(d: Double): Boolean = Math.getExponent(d) <= 1023

        @JvmStatic
        fun isSpecialRational(rational: Rational): Boolean = rational == Rational.NaN || rational == Rational.ZERO ||
            rational == Rational.NEGATIVE_INFINITY || rational == Rational.POSITIVE_INFINITY

        // Opens the Uri read-only through the ContentResolver and maps the whole file into memory.
        // It returns null when the resolver yields no descriptor or when any IOException occurs,
        // which includes a missing file.
        @JvmStatic
        fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            try {
                val openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null) ?: return null
                // Both use blocks close the descriptor and the stream before returning. A
                // FileChannel mapping stays valid after its channel is closed, so the returned
                // buffer is still usable.
                return openFileDescriptor.use {
                    FileInputStream(openFileDescriptor.fileDescriptor).use { fileInputStream ->
                        val channel = fileInputStream.channel
                        channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun isNonSafeMethod(method: String): Boolean = method != "GET" && method != "HEAD"

        @JvmStatic
        fun putNullString(key: String, bundle: Bundle) {
            bundle.putString(key, null)
        }

        @JvmStatic
        fun putBundleValue(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun putStringValue(bundle: Bundle, key: String, value: String) {
            bundle.putString(key, value)
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String?, value: List<String?>) {
            // putStringArrayList needs an ArrayList. An existing ArrayList is passed as it is, and
            // any other List is copied into a new one first.
            val arrayList = if (value is ArrayList<*>) value as ArrayList<String?> else ArrayList(value)
            bundle.putStringArrayList(key, arrayList)
        }

        /**
         * Peeks the leading boxes of the input: the first one must be an 'ftyp' box with the 'heic' brand.
         * When [checkMotionPhotoVideo] is set, the following boxes are skipped until an 'mpvd' box is found.
         */
        @JvmStatic
        fun sniffHeic(input: ExtractorInput, checkMotionPhotoVideo: Boolean): Boolean {
            // Sixteen bytes is enough for the largest box header, which is an 8-byte size and type
            // followed by an 8-byte extended size. Each loop pass only peeks, and advances the
            // peek position past boxes it does not need.
            val scratch = ParsableByteArray(16)
            var isFirstBox = true
            while (true) {
                scratch.reset(8)
                // Peeking with end of input allowed returns false when the stream ends before a
                // full header, so a stream that is too short or runs out of boxes is rejected.
                if (!input.peekFully(scratch.data, 0, 8, true)) {
                    return false
                }
                var boxSize = scratch.readUnsignedInt()
                val boxType = scratch.readInt()
                val headerSize: Int
                // A 32-bit size of 1 means the real size follows as a 64-bit value. The header
                // then takes 16 bytes, and the second peek fills bytes 8 to 15 of scratch.
                if (boxSize == 1L) {
                    if (!input.peekFully(scratch.data, 8, 8, true)) {
                        return false
                    }
                    boxSize = scratch.readUnsignedLongToLong()
                    headerSize = 16
                } else {
                    headerSize = 8
                }
                val headerLength = headerSize.toLong()
                // A declared size smaller than its own header, which includes a size of 0, cannot
                // be walked and ends the sniff with false.
                if (boxSize < headerLength) {
                    return false
                }
                // For a box of size 24 with a plain header, bodySize is 16. The later skips
                // measure from the end of the header.
                var bodySize = (boxSize - headerLength).toInt()
                if (isFirstBox) {
                    // 'ftyp'
                    if (boxType != 1718909296 || bodySize < 8) {
                        return false
                    }
                    scratch.reset(4)
                    // The 4 bytes right after the ftyp header hold the major brand. Only that
                    // brand is compared, not the compatible brands that follow it.
                    input.peekFully(scratch.data, 0, 4, false)
                    // 'heic'
                    if (scratch.readInt() != 1751476579) {
                        return false
                    }
                    if (checkMotionPhotoVideo) {
                        // Four body bytes were already peeked for the brand, so only the rest is
                        // skipped. With a 16-byte body that is 12 bytes, after which the scan
                        // looks at the following boxes.
                        bodySize -= 4
                        input.advancePeekPosition(bodySize, false)
                        isFirstBox = false
                        continue
                    }
                } else if (boxType != 1836086884) {
                    // not 'mpvd': skip the box
                    if (bodySize != 0) {
                        input.advancePeekPosition(bodySize, false)
                    }
                    continue
                }
                // Without the motion-photo check, an ftyp box with the expected brand is enough to
                // accept the stream.
                return true
            }
        }

        // Returns "NaN" or "Infinity"/"-Infinity" for non-finite input. Because max is always 1,
        // every finite value is rounded half-up to one decimal place and printed with
        // Float.toString.
        @JvmStatic
        fun formatFloat(f: Float): String {
            if (f.isNaN()) return "NaN"
            if (f.isInfinite()) return if (f < 0.0f) "-Infinity" else "Infinity"
            val max = Math.max(1, 0)
            val float = Math.pow(10.0, max.toDouble()).toFloat()
            val f2 = f * float
            val i = f2.toInt()
            // Example: 2.35f becomes about 23.5 after scaling. The remainder after toInt is
            // compared with 0.5 to pick 23 or 24, and that whole number is then divided by 10.
            val round = (if (f2 - i >= 0.5f) (i + 1).toFloat() else i.toFloat()) / float
            return if (max > 0) {
                round.toString()
            } else {
                round.toInt().toString()
            }
        }

        @JvmStatic
        fun traceForReaderGroup(reader: SlotReader, group: Int, dataOffset: Int?): ArrayList<*> {
            var child: Any? = dataOffset
            var currentGroup = group
            val collector: TraceCollector = GroupTraceCollector(0, reader)
            var parent = reader.parent(currentGroup)
            var anchor = reader.anchor(currentGroup)
            while (currentGroup >= 0) {
                // Groups without an object key are recorded with Composer.Empty, so every entry
                // has the same shape.
                val objectKey = if (reader.hasObjectKey(currentGroup)) reader.objectKey(reader.groups, currentGroup) else Composer.Empty
                collector.addGroup(reader.groupKey(currentGroup), objectKey, reader.table.sourceInformationOf(currentGroup), child)
                // Before climbing, the current group's anchor becomes the child marker for the
                // parent's entry. This is how each ancestor entry points back at the group below
                // it.
                if (parent >= 0) {
                    val parentAnchor = reader.anchor(parent)
                    val grandParent = reader.parent(parent)
                    val previousAnchor = anchor
                    anchor = parentAnchor
                    currentGroup = parent
                    parent = grandParent
                    child = previousAnchor
                    continue
                }
                // The root has parent -1, so assigning it ends the loop once the root has been
                // recorded.
                currentGroup = parent
                child = anchor
            }
            return collector.entries as ArrayList<*>
        }

        @JvmStatic
        fun trySendBlocking(element: Any?, channel: SendChannel): Any? {
            val result = channel.trySend(element)
            if (result !is ChannelFailure) {
                return Unit
            }
            val block = SendElementLambda(channel, element, null, 11)
            return (CoroutineBuilders.runBlocking(EmptyCoroutineContext, block) as ChannelResult).holder
        }

        @JvmStatic
        fun nextValue(currentValue: Int): Int = when (currentValue) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 14
            14 -> 15
            15 -> 16
            16 -> 17
            else -> 0
        }

        @JvmStatic
        fun backHandler(enabled: Boolean, onBack: Function0<*>?, composer: ComposerImpl, changed: Int, defaults: Int) {
            var isEnabled = enabled
            composer.startRestartGroup(-361453782)
            val enabledDefault = defaults and 1
            var dirty: Int
            // The changed bits hold a slot per parameter: enabled in bits 1-3 and onBack in bits
            // 4-6. When the caller has not filled a slot, it is set to 4 if the value changed and
            // to 2 if not.
            if (enabledDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changed(isEnabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBack)) 32 else 16)
            }
            // 18 is 2 plus 16, meaning both parameters unchanged with the force bit clear. Only
            // then may the body be skipped and the previous output reused.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val navigationOwner = LocalNavigationEventDispatcherOwner.current(composer)
                val backPressedOwner = LocalOnBackPressedDispatcherOwner.current(composer)
                // The navigation-event owner takes precedence. The method throws only when neither
                // composition local is provided.
                val owner: Any? = navigationOwner ?: backPressedOwner
                if (owner == null) {
                    throw IllegalArgumentException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
                }
                // Each rememberedValue/updateRememberedValue pair reads and writes the next
                // remembered slot. Adding, removing or reordering these pairs would make each one
                // read back another's value. The BackDispatchers is created only when this slot is
                // empty.
                var dispatchersValue = composer.rememberedValue()
                if (dispatchersValue === Composer.Empty) {
                    dispatchersValue = BackDispatchers(
                        navigationOwner?.navigationEventDispatcher,
                        backPressedOwner?.onBackPressedDispatcher
                    )
                    composer.updateRememberedValue(dispatchersValue)
                }
                val dispatchers = dispatchersValue as BackDispatchers
                val compoundKeyHash = composer.compoundKeyHash
                val keysChanged = composer.changed(dispatchers) or composer.changed(compoundKeyHash)
                var handlerValue = composer.rememberedValue()
                // A new handler, identified by owner and compound key hash, is created whenever
                // the dispatchers or the key hash change, so the identity of the handler follows
                // the position of the call.
                if (keysChanged || handlerValue === Composer.Empty) {
                    val newHandler = BackEventHandler(BackHandlerIdentity(owner, compoundKeyHash))
                    handlerValue = newHandler
                    newHandler.fallbackCallback = FallbackCallback(5)
                    composer.updateRememberedValue(handlerValue)
                }
                val handler = handlerValue as BackEventHandler
                composer.startReplaceGroup(-585289004)
                // The callback update is rebuilt for a new handler or when the onBack slot is 32
                // (changed). The side effect then applies it after every successful composition.
                val onBackChanged = composer.changedInstance(handler) or ((dirty and 0x70) == 32)
                var onBackUpdate = composer.rememberedValue()
                if (onBackChanged || onBackUpdate === Composer.Empty) {
                    onBackUpdate = HandlerCallbackLambda(handler, 11, onBack)
                    composer.updateRememberedValue(onBackUpdate)
                }
                Effects.sideEffect(onBackUpdate as Function0<*>, composer)
                val handlerChanged = composer.changedInstance(handler)
                val enabledDirty = dirty and 0xe
                // An enabled slot of 4 means enabled changed. The effect lambda is rebuilt in that
                // case or for a new handler, and the disposable effect restarts whenever isEnabled
                // or the handler changes.
                val enabledChanged = handlerChanged or (enabledDirty == 4)
                var enabledEffect = composer.rememberedValue()
                if (enabledChanged || enabledEffect === Composer.Empty) {
                    enabledEffect = EnabledEffectLambda(handler, isEnabled, 0)
                    composer.updateRememberedValue(enabledEffect)
                }
                DisposableEffects.disposableEffect(isEnabled, handler, null, enabledEffect as Function1<*, *>, composer, enabledDirty)
                val registrationChanged = composer.changedInstance(dispatchers) or composer.changedInstance(handler)
                var registration = composer.rememberedValue()
                if (registrationChanged || registration === Composer.Empty) {
                    registration = DisposeHandlerLambda(dispatchers, 7, handler)
                    composer.updateRememberedValue(registration)
                }
                // Registration is keyed on dispatchers and handler. A new handler or new
                // dispatchers disposes the old registration before the new one is made.
                Effects.disposableEffect(dispatchers, handler, registration as Function1<*, *>, composer)
                composer.end(false)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart lambda captures the original changed and defaults rather than dirty, so
            // a recomposition of this group starts from the same inputs.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BackHandlerRestartLambda(isEnabled, onBack, changed, defaults)
            }
        }

        // Composable that shows content in a PopupLayout attached to the current View. Bits for
        // onDismissRequest, properties and content sit in the 0xe, 0x70 and 0x380 slots. Bit 1 of
        // defaults means properties was omitted and is replaced by PopupProperties().
        @JvmStatic
        fun popup(
            onDismissRequest: Function0<*>?,
            properties: PopupProperties?,
            content: ComposableLambdaImpl,
            composer: ComposerImpl,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(826668973)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val propertiesDefault = defaults and 2
            var popupProperties: PopupProperties?
            if (propertiesDefault != 0) {
                dirty = dirty or 0x30
                popupProperties = properties
            } else if ((changed and 0x30) == 0) {
                popupProperties = properties
                dirty = dirty or (if (composer.changed(properties)) 32 else 16)
            } else {
                popupProperties = properties
            }
            val dirtyWithContent = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changedInstance(content)) 256 else 128)
            } else {
                dirty
            }
            // 146 is 2 + 16 + 128, meaning all three parameters unchanged and no force bit, which
            // is the only case where the body is skipped.
            if (composer.shouldExecute(dirtyWithContent and 1, (dirtyWithContent and 0x93) != 146)) {
                if (propertiesDefault != 0) {
                    popupProperties = PopupProperties()
                }
                val view = composer.consume(AndroidLocals.LocalView) as View
                val density = composer.consume(CompositionLocals.LocalDensity) as Density
                val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirection
                val parentComposition = Effects.rememberCompositionContext(composer)
                // The content is held in updated state and read through CurrentContentLambda, so a
                // new content lambda reaches the existing popup without recreating it.
                val currentContent = Effects.rememberUpdatedState(content, composer)
                val inputs = arrayOfNulls<Any>(0)
                var idFactory = composer.rememberedValue()
                if (idFactory === Composer.Empty) {
                    idFactory = UuidFactory.INSTANCE
                    composer.updateRememberedValue(idFactory)
                }
                // The id comes from rememberSaveable with no inputs and the remembered
                // UuidFactory. Its value therefore does not depend on any parameter.
                val popupId = RememberSaveable.rememberSaveable(inputs, idFactory as Function0<*>, composer) as UUID
                // properties must be non-null unless the defaults bit for it is set, because the
                // execute branch dereferences it here.
                val flags = popupProperties!!.flags
                val keysChanged = composer.changed(view) or composer.changed(density) or composer.changed(flags)
                val shouldCreate = composer.changed(null) or keysChanged
                var popupLayoutValue = composer.rememberedValue()
                // The PopupLayout, together with its ComposeView, is rebuilt only when the view,
                // density or properties flags change. Its composition is given the caller's
                // CompositionContext as parent and created immediately.
                if (shouldCreate || popupLayoutValue === Composer.Empty) {
                    val newLayout = PopupLayout(onDismissRequest, popupProperties, view, layoutDirection, density, popupId)
                    val stackContent = CurrentContentLambda(3, currentContent)
                    val composableContent = ComposableLambdaImpl(stackContent, true, -1338939603)
                    val composeView = newLayout.composeView
                    composeView.setParentCompositionContext(parentComposition)
                    composeView.content.setValue(composableContent)
                    composeView.shouldCreateCompositionOnAttachedToWindow = true
                    composeView.createComposition()
                    composer.updateRememberedValue(newLayout)
                    popupLayoutValue = newLayout
                }
                val popupLayout = popupLayoutValue as PopupLayout
                val layoutChanged = composer.changedInstance(popupLayout)
                var disposeEffect = composer.rememberedValue()
                // The dispose effect is keyed on the layout instance, so replacing the layout
                // disposes the previous one.
                if (layoutChanged || disposeEffect === Composer.Empty) {
                    disposeEffect = PopupDisposeLambda(popupLayout, 0)
                    composer.updateRememberedValue(disposeEffect)
                }
                Effects.disposableEffect(popupLayout, disposeEffect as Function1<*, *>, composer)
                // The update effect is rebuilt when the layout changes, when onDismissRequest or
                // properties are marked changed (slot values 4 and 32), or when the layout
                // direction changes. It is applied after each successful composition.
                val updateChanged = composer.changedInstance(popupLayout) or ((dirtyWithContent and 0xe) == 4) or
                    ((dirtyWithContent and 0x70) == 32) or composer.changed(layoutDirection.ordinal)
                var updateEffect = composer.rememberedValue()
                if (updateChanged || updateEffect === Composer.Empty) {
                    updateEffect = PopupUpdateLambda(popupLayout, onDismissRequest, popupProperties, layoutDirection)
                    composer.updateRememberedValue(updateEffect)
                }
                Effects.sideEffect(updateEffect as Function0<*>, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PopupRestartLambda(onDismissRequest, popupProperties, content, changed, defaults)
            }
        }

        // Emits one reusable layout node that uses DefaultMeasurePolicy and the given modifier,
        // then composes content inside it. Only the modifier is compared. The content bits come
        // straight from changed, so the skip test depends on the caller's content slot.
        @JvmStatic
        fun modifierLayout(modifier: Modifier?, content: ComposableLambdaImpl, composer: ComposerImpl, changed: Int) {
            composer.startRestartGroup(-1854833411)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var policyValue = composer.rememberedValue()
                if (policyValue === Composer.Empty) {
                    policyValue = DefaultMeasurePolicy.INSTANCE
                    composer.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as LayoutMeasurePolicy
                val compositeKeyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ComposedModifier.materialize(composer, modifier)
                val factory = ComposeUiNodeSetters.Constructor
                // The node is created only while inserting and reused otherwise. The updaterSet
                // calls must come after it and before content, so that they configure this node
                // before its children are emitted.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updaterSet(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                Effects.updaterSet(composer, localMap, ComposeUiNodeSetters.SetResolvedCompositionLocals)
                Effects.updaterSet(composer, compositeKeyHash, ComposeUiNodeSetters.SetCompositeKeyHash)
                Effects.updaterApply(composer, ComposeUiNodeSetters.ApplyOnDeferredCompositionLocals)
                Effects.updaterSet(composer, materialized, ComposeUiNodeSetters.SetModifier)
                // The content is called with 6, which marks its parameter slot as static.
                // composer.end(true) then closes the node opened by startReusableNode.
                content.invoke(composer, 6)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GroupRestartLambda(changed, modifier, content, 13)
            }
        }

        // Works like modifierLayout, but uses StackMeasurePolicy and compares both modifier and
        // content, with the same 18 test for skipping.
        @JvmStatic
        fun simpleStack(modifier: Modifier?, content: Function2<Any?, Any?, *>, composer: ComposerImpl, changed: Int) {
            composer.startRestartGroup(1090521195)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var policyValue = composer.rememberedValue()
                if (policyValue === Composer.Empty) {
                    policyValue = StackMeasurePolicy.INSTANCE
                    composer.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as LayoutMeasurePolicy
                val compositeKeyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ComposedModifier.materialize(composer, modifier)
                val factory = ComposeUiNodeSetters.Constructor
                // After the shift and the 0x380 mask, only the content slot of dirty survives,
                // moved to bits 1-3; the later shr 6 and 0xe extract it again. Example: dirty 0x12
                // gives (0x12 shr 3) and 0xe = 2, so content is invoked with 2.
                val layoutChanged = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updaterSet(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                Effects.updaterSet(composer, localMap, ComposeUiNodeSetters.SetResolvedCompositionLocals)
                Effects.updaterSet(composer, compositeKeyHash, ComposeUiNodeSetters.SetCompositeKeyHash)
                Effects.updaterApply(composer, ComposeUiNodeSetters.ApplyOnDeferredCompositionLocals)
                Effects.updaterSet(composer, materialized, ComposeUiNodeSetters.SetModifier)
                content.invoke(composer, (layoutChanged shr 6) and 0xe)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StackRestartLambda(modifier, content, changed)
            }
        }

        /** Sets [span] on the range, first removing an equal-range exclusive span of the same type. */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of the same class that overlaps the range. Only one with
            // exactly this start, this end and flags 33 is removed, and spans with other ranges or
            // flags stay in place.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun createBooleanHolder(value: Boolean): Flag = Flag().apply {
            state = when {
                value -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun createIntHolder(value: Int): RefCounter = RefCounter().apply { count = value }

        @JvmStatic
        fun createObjectHolder(value: Any?): RefHolder = RefHolder().apply {
            ref = value
        }

        // Builds the same ancestor trace as traceForReaderGroup, but from a SlotWriter. It returns
        // an empty list when the writer is closed or holds no groups.
        @JvmStatic
        fun traceForWriterGroup(writer: SlotWriter, dataOffset: Int?, group: Int, parentGroup: Int?): List<*> {
            var child: Any? = dataOffset
            var currentGroup = group
            if (!writer.closed && writer.size() != 0) {
                val collector: TraceCollector = GroupTraceCollector(1, writer)
                var parent: Int
                // An explicit parentGroup is used first. Otherwise the writer's current parent is
                // used, and if that is negative the parent is looked up from the group record
                // itself.
                if (parentGroup != null) {
                    parent = parentGroup
                } else {
                    parent = writer.parent
                    if (parent < 0) {
                        parent = writer.parent(writer.groups, currentGroup)
                    }
                }
                // Without a dataOffset, the child marker is the distance from the group's data
                // start to the writer's current slot, plus the number of deferred slots pending
                // for that group.
                if (dataOffset == null) {
                    val slotOffset = writer.currentSlot - writer.dataIndex(writer.groups, writer.groupIndexToAddress(currentGroup))
                    val deferredSlots = writer.deferredSlots
                    val pending = if (deferredSlots != null) deferredSlots.get(currentGroup) as MutableIntList? else null
                    val deferredCount = if (pending != null) pending.size else 0
                    child = slotOffset + deferredCount
                }
                val address = writer.groupIndexToAddress(currentGroup) * 5
                val groups = writer.groups
                var key: Int
                // Each group record takes 5 ints. If the group's address is past the end of the
                // array, the walk starts at its parent instead and uses the parent's key.
                if (address < groups.size) {
                    key = writer.groupKey(currentGroup)
                } else {
                    val grandParent = if (parent >= 0) writer.parent(groups, parent) else parent
                    key = writer.groupKey(parent)
                    currentGroup = parent
                    parent = grandParent
                }
                while (currentGroup >= 0) {
                    val groupAddress = writer.groupIndexToAddress(currentGroup)
                    // A flag bit in the record's second int chooses between reading the object key
                    // and recording Composer.Empty, matching the reader version's hasObjectKey
                    // test.
                    collector.addGroup(
                        key,
                        if ((writer.groups[groupAddress * 5 + 1] and 0x20000000) != 0) writer.objectKey(currentGroup) else Composer.Empty,
                        writer.sourceInformationOf(currentGroup),
                        child
                    )
                    // The anchor of the group just recorded becomes the child marker for the next
                    // ancestor, and the key is read in advance because the first entry's key was
                    // chosen before the loop.
                    child = writer.anchor(currentGroup)
                    if (parent >= 0) {
                        val grandParent = writer.parent(writer.groups, parent)
                        key = writer.groupKey(parent)
                        currentGroup = parent
                        parent = grandParent
                        continue
                    }
                    currentGroup = parent
                }
                return collector.entries as ArrayList<*>
            }
            return emptyList<Any>()
        }

        /**
         * Writes the trie node for the sorted [byteStrings] in [fromIndex, toIndex) at [byteStringOffset],
         * either as a select node (several next bytes) or as a scan node (shared prefix).
         */
        @JvmStatic
        fun buildTrieRecursive(
            nodeOffset: Long,
            node: Buffer,
            byteStringOffset: Int,
            byteStrings: ArrayList<*>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<*>,
        ) {
            var from = fromIndex
            var offset = byteStringOffset
            if (from >= toIndex) {
                throw IllegalArgumentException("Failed requirement.")
            }
            for (i in from until toIndex) {
                if ((byteStrings[i] as ByteString).size() < offset) {
                    throw IllegalArgumentException("Failed requirement.")
                }
            }
            var first = byteStrings[from] as ByteString
            val last = byteStrings[toIndex - 1] as ByteString
            val prefixIndex: Int
            // Sorting puts a string that ends exactly at offset first. Its index is stored as the
            // node's prefixIndex, and it is dropped from the range; otherwise prefixIndex is -1.
            if (offset == first.size()) {
                prefixIndex = (indexes[from] as Number).toInt()
                from++
                first = byteStrings[from] as ByteString
            } else {
                prefixIndex = -1
            }
            // Different bytes at offset in the first and last strings mean the range branches
            // here, so a select node is written. Matching bytes lead to a scan node further down.
            if (first.getByte(offset) != last.getByte(offset)) {
                var selectChoiceCount = 1
                // The strings are sorted, so each change between neighbours adds a distinct next
                // byte. For "ab", "ac", "b" at offset 0 the count is 2.
                for (i in from + 1 until toIndex) {
                    if ((byteStrings[i - 1] as ByteString).getByte(offset) != (byteStrings[i] as ByteString).getByte(offset)) {
                        selectChoiceCount++
                    }
                }
                // Child nodes start after this node's two header ints and its byte and pointer for
                // each choice, that is after 2 + 2 × count ints. With an empty node, nodeOffset 0
                // and 2 choices, they start at 6.
                val childNodesOffset = node.size / 4L + nodeOffset + 2 + selectChoiceCount * 2
                node.writeInt(selectChoiceCount)
                node.writeInt(prefixIndex)
                for (i in from until toIndex) {
                    val rangeByte = (byteStrings[i] as ByteString).getByte(offset)
                    if (i == from || rangeByte != (byteStrings[i - 1] as ByteString).getByte(offset)) {
                        node.writeInt(rangeByte.toInt() and 0xff)
                    }
                }
                val childNodes = Buffer()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val rangeByte = (byteStrings[rangeStart] as ByteString).getByte(offset)
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != (byteStrings[i] as ByteString).getByte(offset)) {
                            rangeEnd = i
                            break
                        }
                    }
                    // A group of one string that ends right after this byte stores that string's
                    // index, which is never negative. Every other group stores the negated
                    // absolute position of its child node and is built recursively into
                    // childNodes.
                    if (rangeStart + 1 == rangeEnd && offset + 1 == (byteStrings[rangeStart] as ByteString).size()) {
                        node.writeInt((indexes[rangeStart] as Number).toInt())
                    } else {
                        node.writeInt((childNodes.size / 4L + childNodesOffset).toInt() * -1)
                        buildTrieRecursive(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                    }
                    rangeStart = rangeEnd
                }
                // Children are collected in a separate buffer and appended after the pointer
                // table, which is where the precomputed childNodesOffset expects them.
                node.writeAll(childNodes)
                return
            }
            // Sorting means that the bytes the first and last strings share from offset onward are
            // shared by every string in between. For "abc" and "abd" at offset 0 the prefix is
            // "ab", so prefixLength is 2.
            val min = Math.min(first.size(), last.size())
            var prefixLength = 0
            var i = offset
            while (i < min && first.getByte(i) == last.getByte(i)) {
                prefixLength++
                i++
            }
            // A scan node holds -prefixLength, prefixIndex, the prefix bytes and one final int, so
            // its child starts at 2 + prefixLength + 1 ints past the node start: 5 in the "ab"
            // example.
            val childNodesOffset = node.size / 4L + nodeOffset + 2 + prefixLength + 1L
            node.writeInt(-prefixLength)
            node.writeInt(prefixIndex)
            val prefixEnd = offset + prefixLength
            while (offset < prefixEnd) {
                node.writeInt(first.getByte(offset).toInt() and 0xff)
                offset++
            }
            // A single remaining string must end exactly at the prefix end. Its index is then the
            // final int, and no child node is written.
            if (from + 1 == toIndex) {
                if (prefixEnd != (byteStrings[from] as ByteString).size()) {
                    throw IllegalStateException("Check failed.")
                }
                node.writeInt((indexes[from] as Number).toInt())
                return
            }
            val childNodes = Buffer()
            // childNodes is still empty here, so the pointer is simply the negated
            // childNodesOffset. The recursion continues at prefixEnd, where the strings diverge.
            node.writeInt((childNodes.size / 4L + childNodesOffset).toInt() * -1)
            buildTrieRecursive(childNodesOffset, childNodes, prefixEnd, byteStrings, from, toIndex, indexes)
            node.writeAll(childNodes)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Ignore the exception as we are closing quietly
                }
            }
        }

        @JvmStatic
        fun collectAsStateWithLifecycle(
            flow: Flow,
            initialValue: Any?,
            lifecycle: Lifecycle,
            minActiveState: Lifecycle.State,
            context: CoroutineContext,
            composer: ComposerImpl,
            changed: Int,
        ): MutableState {
            // Remembers a collecting lambda keyed on lifecycle, minActiveState, context and flow,
            // plus a MutableState that starts at initialValue. A launched effect keyed on the same
            // four values runs the collection into that state.
            val keys = arrayOf<Any?>(flow, lifecycle, minActiveState, context)
            val lifecycleChanged = composer.changedInstance(lifecycle)
            // minActiveState uses the 0x1c00 slot. The value 0x800 counts as changed without
            // asking the composer. An unset slot 0 gives 0xc00 after the xor, which is above 2048,
            // so the composer compares the ordinal. The values 0x400 and 0xc00 count as unchanged.
            val keysChanged = ((((changed and 0x1c00) xor 0xc00) > 2048 && composer.changed(minActiveState.ordinal)) ||
                (changed and 0xc00) == 2048) or lifecycleChanged or composer.changedInstance(context) or
                composer.changedInstance(flow)
            var collectorValue = composer.rememberedValue()
            if (keysChanged || collectorValue === Composer.Empty) {
                val block = LifecycleCollectLambda(lifecycle, minActiveState, context, flow, null, 12)
                composer.updateRememberedValue(block)
                collectorValue = block
            }
            val collector = collectorValue as Function2<*, *, *>
            var stateValue = composer.rememberedValue()
            // The state is created once, so a later change of initialValue does not reset a value
            // that has already been collected.
            if (stateValue === Composer.Empty) {
                stateValue = Effects.mutableStateOf(initialValue)
                composer.updateRememberedValue(stateValue)
            }
            val state = stateValue as MutableState
            val effectKeys = Arrays.copyOf(keys, 4)
            val collectorChanged = composer.changedInstance(collector)
            var producer = composer.rememberedValue()
            // The producer is rebuilt whenever the collector instance changes, and the launched
            // effect restarts when any of the four keys changes.
            if (collectorChanged || producer === Composer.Empty) {
                producer = ProduceStateLambda(collector, state, null, 2)
                composer.updateRememberedValue(producer)
            }
            Effects.launchedEffect(effectKeys, producer as Function2<*, *, *>, composer)
            return state
        }

        @JvmStatic
        fun collectAsStateWithLifecycle(stateFlow: StateFlow, composer: ComposerImpl): MutableState {
            val lifecycleOwner = composer.consume(LifecycleLocals.LocalLifecycleOwner) as LifecycleOwner
            val minActiveState = Lifecycle.State.STARTED
            return collectAsStateWithLifecycle(
                stateFlow, stateFlow.value, lifecycleOwner.lifecycle, minActiveState, EmptyCoroutineContext, composer, 0
            )
        }

        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var `is`: InputStream? = null
            return try {
                `is` = resources.openRawResource(id)
                copyStreamToFile(file, `is`)
            } finally {
                closeQuietly(`is`)
            }
        }

        @JvmStatic
        fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
            // Disk writes are allowed under StrictMode only for the copy; the outer finally
            // restores the previous policy on every return path.
            val threadPolicy = StrictMode.allowThreadDiskWrites()
            try {
                var fileOutputStream: FileOutputStream? = null
                try {
                    // Opening with append false truncates any existing file. The input stream is
                    // read until it returns -1 but is not closed here, so closing it stays with
                    // the caller.
                    fileOutputStream = FileOutputStream(file, false)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) {
                            return true
                        }
                        fileOutputStream.write(buffer, 0, read)
                    }
                } catch (e: IOException) {
                    Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                    return false
                } finally {
                    // An IOException is logged and turns into false. In every case the output
                    // stream is closed before the thread policy is restored.
                    closeQuietly(fileOutputStream)
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }

        @JvmStatic
        fun combineAll(vararg measurePolicy: MeasurePolicy): MeasurePolicy {
            val c = measurePolicy.asList()
            return when {
                c.isEmpty() -> EmptyMeasurePolicy()
                c.size == 1 -> c.first()
                else -> CombinedMeasurePolicy(c)
            }
        }

        @JvmStatic
        suspend fun awaitUpdate(dispatcher: Dispatcher, key: String) {
            dispatcher.execute(key, TaskBlock(28))
        }

        // The minWidth parameter is read as packed Constraints. When isRtl is set or density is 2,
        // 4 or 5, and the width is bounded, the cap is its max width; otherwise the cap is
        // Int.MAX_VALUE. With min 0 and max 300 while isRtl, maxWidth 120.4f rounds up to 121, and
        // the result is fitted with heights 0 to the constraints' max height.
        @JvmStatic
        fun clampConstraint(
            minWidth: Long, isRtl: Boolean, density: Int, maxWidth: Float,
        ): Long = when {
            (isRtl || (density == 2 || density == 4 || density == 5)) && Constraints.hasBoundedWidth(minWidth) -> Constraints.maxWidth(minWidth)
            else -> Int.MAX_VALUE
        }.let { width ->
            ConstraintsFactory.fitPrioritizingWidth(
                0,
                when (Constraints.minWidth(minWidth)) {
                    // When the constraints' minimum equals the cap, the cap is used directly. This
                    // avoids clamping into an empty or single-point range.
                    width -> width
                    else -> Ranges.coerceIn(TextLayoutMath.ceilToIntPx(maxWidth), Constraints.minWidth(minWidth), width)
                },
                0,
                Constraints.maxHeight(minWidth)
            )
        }

        // Searches groups in [start, end) depth-first and returns the first group index whose
        // remembered CompositionContextHolder refers to key. It returns null when there is no such
        // group.
        @JvmStatic
        fun findIndexOfKey(reader: SlotReader, key: CompositionContext, start: Int, end: Int): Int? {
            val groups = reader.groups
            var currentStart = start
            while (currentStart < end) {
                // The fourth int of a group record is the group's size, so end2 is the index of
                // the next sibling. Adding it skips the whole subtree.
                val end2 = groups[(currentStart * 5) + 3] + currentStart
                // Only marked groups with key 206 and the ComposerKt.reference object key are
                // unwrapped. Their first slot must hold a RememberObserverHolder wrapping the
                // holder.
                if (reader.hasMark(currentStart) &&
                    reader.groupKey(currentStart) == 206 &&
                    reader.objectKey(groups, currentStart) == ComposerKt.reference
                ) {
                    val observer = (reader.groupGet(currentStart, 0) as? RememberObserverHolder)?.wrapped()
                    val holder = observer as? CompositionContextHolder
                    if (holder != null && holder.ref == key) {
                        return currentStart
                    }
                }
                // The search descends only into subtrees that contain a mark, because unmarked
                // subtrees cannot hold a matching group. A match found inside returns at once.
                if (reader.containsMark(currentStart)) {
                    findIndexOfKey(reader, key, currentStart + 1, end2)?.let { return it }
                }
                currentStart = end2
            }
            return null
        }
    }
}
