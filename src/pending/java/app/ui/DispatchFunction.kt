/*
 * Routes one argument into one of eleven behaviours chosen by caseIndex. Each case casts the four
 * captured values and the argument to the types it expects. The cases are unrelated: a text-input
 * session registration, a mailing-action handler, a navigation hook, two per-frame animation
 * updates, a capture retry or completion, a canvas drawing, a camera-permission result, two scroll
 * animation steps and a reference-photo add. caseIndex is a val, so a given instance always runs
 * the same case, and captures of the wrong type fail at that case's first cast.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.alarm.store.EffectScope
import app.alarm.store.FloatCell
import app.alarm.store.SnapshotState
import app.alarm.store.ValueCell
import app.anim.AnimatableState
import app.anim.AnimatedEntry
import app.anim.AnimatedValue
import app.anim.AnimationClock
import app.anim.AnimationRun
import app.anim.AnimationUtils
import app.ui.BooleanCallback
import app.camera5.CaptureQueue
import app.camera5.CaptureRequest3
import app.camera5.CaptureSession
import app.capture.CaptureSuspendLambda
import app.colors.ColorValues
import app.common.HttpError
import app.common.StateFlags
import app.compose.effects.LambdaBundle
import app.geometry.Sizes
import network.MailingActionDto
import network.MailingMessageDto
import app.motion.EasingCurve
import app.nav.AppNavigator
import app.nav.BackStackEntry
import app.nav.Destination
import app.navigation.MainViewModel
import app.navigation.SaveDeliveryCoroutine
import app.navigation.StartupCoroutine
import app.navstate.NavControllerState
import app.paint.PaintScope
import app.photo.model.DeckRepository
import app.storage.deleteReferenceFile
import app.support.sendEmail
import app.textinput.InputOptions
import app.textinput.ScopeHolder
import app.textinput.Subscription
import app.textinput.Transition
import app.ui.theme.AppTheme
import app.vision.drawGlow
import app.vision.gradientColors
import camera.session.PointerInputHandlerTask
import camera.session.ScrollConsumer
import camera.session.ScrollbarMath
import camera.session.TimedStateValue
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Shared callback for several screens; [caseIndex] selects which behaviour runs
 * with the four captured values.
 */
class DispatchFunction(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Every branch returns: case 0 returns an EmptyDisposable and all others return Unit. Any
     * caseIndex outside 0 to 9 runs the photo-deck branch.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val question = capture1 as Question
                val holder = capture2 as ScopeHolder
                val transition = capture3 as Transition
                val options = capture4 as InputOptions
                val effectScope = obj as EffectScope
                // Registration only happens for a focused question. An unfocused one still returns
                // an EmptyDisposable without touching the holder or its registry.
                if (question.isFocused()) {
                    val serializer = question.serializer
                    val valueListener = question.valueListener
                    val actionListener = question.actionListener
                    // The ref is handed to the bundle while still empty and is only filled once
                    // the Subscription exists, because the subscription is built from the registry
                    // that the bundle is registered into.
                    val sessionRef = Ref.ObjectRef<Subscription>()
                    val bundle = LambdaBundle(serializer, valueListener, sessionRef, 9)
                    val registry = holder.registry
                    registry.register(transition, options, bundle, actionListener)
                    val subscription = Subscription(holder, registry)
                    // The new subscription is published in three places: the holder's current
                    // slot, the ref the bundle reads and the question's session.
                    holder.current.set(subscription)
                    sessionRef.element = subscription
                    question.session = subscription
                }
                return EmptyDisposable()
            }
            1 -> {
                val context = capture1 as Context
                val navigator = capture2 as AppNavigator
                val viewModel = capture3 as MainViewModel
                val message = capture4 as MailingMessageDto
                val action = obj as MailingActionDto
                // Starts true, so home, subscription and dismiss count as handled; only url, email
                // and unknown types can clear it.
                var handled = true
                when (action.type) {
                    "url" -> {
                        val url = action.url
                        val uri: Uri? = if (url != null) {
                            runCatching { Uri.parse(url) }.getOrNull()
                        } else {
                            null
                        }
                        // Only an https URI whose host is one of two fixed hosts is opened. A null
                        // or unparsable URL, another scheme or host, or a startActivity that
                        // throws leaves handled false. For example, an http link to an allowed
                        // host fails the scheme test.
                        handled = if (uri != null && uri.scheme == "https" &&
                            uri.host in listOf("nova.example", "admin.nova.example")
                        ) {
                            runCatching { context.startActivity(Intent("android.intent.action.VIEW", uri)) }.isSuccess
                        } else {
                            false
                        }
                    }
                    "home" -> navigator.navigate("home", LambdaFn(29))
                    "email" -> {
                        // A missing recipient becomes the empty string, and the trimmed,
                        // lower-cased form is compared, so differences in case and padding do not
                        // matter.
                        val address = action.recipient?.trim()?.lowercase(Locale.ROOT) ?: ""
                        // An empty recipient or the one fixed support address sends the body
                        // through sendEmail, and its result becomes handled; any other recipient
                        // is refused.
                        if (address.length > 0 && address != "support@nova.example") {
                            handled = false
                        } else {
                            val text = action.body
                            handled = sendEmail(12, context, text ?: "")
                        }
                    }
                    "subscription" -> AppNavigator.navigateTo(navigator, "subscription")
                    "dismiss" -> {
                    }
                    else -> handled = false
                }
                // The startup coroutine is launched for every action with the final handled flag.
                // The delivery save and the clearing of activeMessage below only follow a handled
                // action, so a refused action leaves activeMessage unchanged.
                viewModel.viewModelScope.launch(block = StartupCoroutine(action, viewModel, handled, null))
                if (handled) {
                    val deliveryId = message.deliveryId
                    viewModel.viewModelScope.launch(block = SaveDeliveryCoroutine(viewModel, deliveryId, null, 0))
                    viewModel.activeMessage.post(null)
                }
                return Unit
            }
            2 -> {
                val booleanRef = capture1 as Ref.BooleanRef
                val navState = capture2 as NavControllerState
                val destination = capture3 as Destination
                val bundle = capture4 as Bundle?
                val entry = obj as BackStackEntry
                // The flag is raised before onNavigate runs, so it is already true for anything
                // that reads it during navigation.
                booleanRef.element = true
                navState.onNavigate(destination, bundle, entry, emptyList())
                return Unit
            }
            3 -> {
                val animatedValue = capture1 as AnimatedValue
                val animatable = capture2 as AnimatableState
                @Suppress("UNCHECKED_CAST")
                val callback = capture3 as ((Any?) -> Any?)?
                val finishedRef = capture4 as Ref.BooleanRef
                val run = obj as AnimationRun
                // The run's progress is copied into the animated value's internal state first, so
                // the coercion below sees the newest value.
                AnimationUtils.updateState(run, animatedValue.internalState)
                val valueState = run.valueState
                val coerced = AnimatedValue.coerceValue(animatedValue, valueState.getValue())
                // When coerceValue returns a different value, both states get the coerced value,
                // the callback still fires, the run is cancelled and finishedRef reports that it
                // stopped early. Otherwise only the callback fires.
                if (coerced != valueState.getValue()) {
                    animatedValue.internalState.valueState.setValue(coerced)
                    animatable.valueState.setValue(coerced)
                    if (callback != null) {
                        callback.invoke(animatedValue)
                    }
                    run.cancelAnimation()
                    finishedRef.element = true
                } else if (callback != null) {
                    callback.invoke(animatedValue)
                }
                return Unit
            }
            4 -> {
                val startState = capture1 as ValueCell
                val clock = capture2 as AnimationClock
                val scaleRef = capture3 as Ref.FloatRef
                val coroutineScope = capture4 as CoroutineScope
                val frameTimeNanos = obj as Long
                val value = startState.getValue() as SnapshotState?
                val playTime = if (value != null) (value.getValue() as Number).toLong() else frameTimeNanos
                val startTime = clock.startTimeNanos
                val animations = clock.animations
                // The clock restarts on its first frame (start time still Long.MIN_VALUE) or when
                // the coroutine's duration scale differs from the cached one. Every entry is then
                // flagged so it re-bases its own offset on the next pass.
                if (startTime == Long.MIN_VALUE || scaleRef.element != AnimationUtils.durationScale(coroutineScope.coroutineContext)) {
                    clock.startTimeNanos = frameTimeNanos
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as AnimatedEntry).needsReset = true
                    }
                    scaleRef.element = AnimationUtils.durationScale(coroutineScope.coroutineContext)
                }
                val scale = scaleRef.element
                // A zero scale jumps every entry straight to its target and keeps it flagged for
                // reset, which also keeps the division below from running with zero.
                // clock.isRunning is not updated in this path.
                if (scale == 0.0f) {
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val entry = content[index] as AnimatedEntry
                        val target = entry.animation.targetValue
                        entry.valueState.setValue(target)
                        entry.needsReset = true
                    }
                } else {
                    // Elapsed clock time is divided by the scale. Example: start 1000, play time
                    // 3000 and scale 2.0 give 2000 / 2.0 = 1000 ns.
                    val playTimeNanos = ((playTime - clock.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val entry = content[index] as AnimatedEntry
                        if (!entry.isFinished) {
                            entry.owner.runningState.setValue(false)
                            // An entry flagged for reset treats the current play time as its zero,
                            // so its elapsed time starts at 0.
                            if (entry.needsReset) {
                                entry.needsReset = false
                                entry.playTimeOffset = playTimeNanos
                            }
                            val elapsed = playTimeNanos - entry.playTimeOffset
                            val current = entry.animation.valueAt(elapsed)
                            entry.valueState.setValue(current)
                            entry.isFinished = entry.animation.isFinishedAt(elapsed)
                        }
                        if (!entry.isFinished) {
                            allFinished = false
                        }
                    }
                    // isRunning stays true while at least one entry is unfinished; entries
                    // finished earlier are not advanced again but count as finished.
                    clock.isRunning.setValue(!allFinished)
                }
                return Unit
            }
            5 -> {
                val queue = capture1 as CaptureQueue
                @Suppress("UNCHECKED_CAST")
                val deferred = capture2 as Deferred<Any?>
                val request = capture3 as CaptureRequest3
                val session = capture4 as CaptureSession
                // The argument is the completion cause, null on success. An HttpError with code 3
                // relaunches the capture through CaptureSuspendLambda on the host scope and leaves
                // request.result unsettled; any other outcome settles the result here.
                val error = obj as Throwable?
                if (error is HttpError && error.code == 3) {
                    queue.host.scope.launch(block = CaptureSuspendLambda(queue, session, request, null))
                } else {
                    val result = request.result
                    if (error != null) {
                        // Cancellation is forwarded as a cancel, kept distinct from other
                        // failures, which complete the result exceptionally.
                        if (error is CancellationException) {
                            result.cancel(error)
                        } else {
                            result.completeExceptionally(error)
                        }
                    } else {
                        // On success the result takes the finished value of deferred read through
                        // getCompleted.
                        result.complete(deferred.getCompleted())
                    }
                }
                return Unit
            }
            6 -> {
                val gapCenterState = capture1 as FloatCell
                val gapHalfState = capture2 as FloatCell
                val wallState = capture3 as FloatCell
                val markerState = capture4 as FloatCell
                val scope = obj as PaintScope
                // Size is packed as width in the high 32 bits and height in the low 32 bits
                for (index in 0 until 30) {
                    // Thirty dots are spread by multiplying the index by 97 and by 53, modulo 100,
                    // which gives fixed fractional positions. Example: index 3 gives 291 % 100 =
                    // 91, so x is 0.91 of the width, and 159 % 100 = 59, so y is 0.59 of the
                    // height.
                    val xFraction = index * 97 % 100 / 100.0f
                    val x = Float.fromBits((scope.getSize() shr 32).toInt()) * xFraction
                    val yFraction = index * 53 % 100 / 100.0f
                    val y = Float.fromBits((scope.getSize() and 0xffffffffL).toInt()) * yFraction
                    // Offsets and sizes passed to the draw calls are packed the same way as the
                    // canvas size: x or width bits high, y or height bits low.
                    PaintScope.drawCircle(
                        scope, ColorValues.withAlpha(0.1f, ColorValues.defaultColor), 2.4f,
                        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                        null, 0, 120
                    )
                }
                val height = Float.fromBits((scope.getSize() and 0xffffffffL).toInt())
                val colors = gradientColors
                // The gap centre and half-height are fractions of the canvas height and the wall
                // position a fraction of its width; the wall is 10.5% of the width wide.
                val gapCenter = gapCenterState.getFloatValue() * height
                val height1 = Float.fromBits((scope.getSize() and 0xffffffffL).toInt())
                val gapHalf = gapHalfState.getFloatValue() * height1
                val width = Float.fromBits((scope.getSize() shr 32).toInt())
                val wallX = wallState.getFloatValue() * width
                val wallWidth = Float.fromBits((scope.getSize() shr 32).toInt()) * 0.105f
                val accent = AppTheme.accent
                val upperColor = ColorValues.withAlpha(0.78f, accent)
                val wallXBits = wallX.toRawBits().toLong()
                val zeroBits = 0.0f.toRawBits()
                val upperHeight = gapCenter - gapHalf
                // The upper wall runs from y = 0 down to the top of the gap, clamped so a gap
                // reaching past the top yields zero height. Example: height 1000, centre 0.5 and
                // half 0.1 give centre 500, half 100 and an upper wall 400 tall.
                val clampedUpper = if (upperHeight < 0.0f) 0.0f else upperHeight
                PaintScope.drawRoundRect(
                    scope, upperColor, (wallXBits shl 32) or (zeroBits.toLong() and 0xffffffffL),
                    (wallWidth.toRawBits().toLong() shl 32) or (clampedUpper.toRawBits().toLong() and 0xffffffffL),
                    (24.0f.toRawBits().toLong() shl 32) or (24.0f.toRawBits().toLong() and 0xffffffffL),
                    null, 240
                )
                val lowerColor = ColorValues.withAlpha(0.78f, accent)
                val gapEnd = gapCenter + gapHalf
                val height2 = Float.fromBits((scope.getSize() and 0xffffffffL).toInt())
                // The lower wall starts at the bottom of the gap, capped at the canvas height, and
                // fills the rest of the height. In the same example it starts at 600 and is 400
                // tall.
                val lowerTop = if (gapEnd > height2) height2 else gapEnd
                val lowerOrigin = (wallX.toRawBits().toLong() shl 32) or (lowerTop.toRawBits().toLong() and 0xffffffffL)
                val lowerHeight = Float.fromBits((scope.getSize() and 0xffffffffL).toInt()) - gapCenter - gapHalf
                val clampedLower = if (lowerHeight < 0.0f) 0.0f else lowerHeight
                PaintScope.drawRoundRect(
                    scope, lowerColor, lowerOrigin,
                    (wallWidth.toRawBits().toLong() shl 32) or (clampedLower.toRawBits().toLong() and 0xffffffffL),
                    (24.0f.toRawBits().toLong() shl 32) or (24.0f.toRawBits().toLong() and 0xffffffffL),
                    null, 240
                )
                val markerX = Float.fromBits((scope.getSize() shr 32).toInt()) * 0.22f
                val height3 = Float.fromBits((scope.getSize() and 0xffffffffL).toInt())
                val markerY = markerState.getFloatValue() * height3
                val markerCenter = (markerX.toRawBits().toLong() shl 32) or (markerY.toRawBits().toLong() and 0xffffffffL)
                // The marker sits at 22% of the width, with its y taken from markerState. Its glow
                // radius is 5.2% of the smaller canvas side but never under 38.
                val radius = Sizes.minDimension(scope.getSize()) * 0.052f
                drawGlow(scope, markerCenter, if (radius < 38.0f) 38.0f else radius, accent)
                return Unit
            }
            7 -> {
                val permissionState = capture1 as ValueCell
                val grantedState = capture2 as ValueCell
                val dialogState = capture3 as ValueCell
                val messageState = capture4 as ValueCell
                val granted = obj as Boolean
                // The raw result is always stored. A grant then sets grantedState, while a denial
                // raises the dialog flag and sets a user-facing message about camera access.
                permissionState.setValue(granted)
                if (granted) {
                    grantedState.setValue(true)
                } else {
                    StateFlags.setFlag(dialogState, true)
                    messageState.setValue("Разреши Nova использовать камеру для проверки объекта.")
                }
                return Unit
            }
            8 -> {
                val lastValue = capture1 as Ref.FloatRef
                val easing = capture2 as EasingCurve
                val velocityRef = capture3 as Ref.FloatRef
                val consumer = capture4 as ScrollConsumer?
                val run = obj as AnimationRun
                // The step is the change since the previous frame's value and is passed to the
                // easing curve's consume. lastValue and the velocity, converted back through the
                // run's converter, are refreshed on every frame.
                val delta = (run.valueState.getValue() as Number).toFloat() - lastValue.element
                val consumed = easing.consume(delta)
                lastValue.element = (run.valueState.getValue() as Number).toFloat()
                velocityRef.element = (run.converter.convertBack.invoke(run.velocity) as Number).toFloat()
                // If more than half a unit of the step went unconsumed, the run is cancelled.
                // Example: delta 10 with 9.3 consumed leaves 0.7, which stops it.
                if (abs(delta - consumed) > 0.5f) {
                    run.cancelAnimation()
                }
                consumer!!
                return Unit
            }
            9 -> {
                val offset = capture1 as Ref.FloatRef
                val handler = capture2 as PointerInputHandlerTask
                val scrollState = capture3 as TimedStateValue
                val callback = capture4 as BooleanCallback
                val run = obj as AnimationRun
                val delta = (run.valueState.getValue() as Number).toFloat() - offset.element
                // A step that is near zero skips scrolling but still reaches the callback.
                if (!ScrollbarMath.isNearZero(delta)) {
                    // If the handler consumes noticeably less than the step, the run is cancelled
                    // and the function returns before the offset or the callback is touched. The
                    // offset only advances by steps that were consumed in full.
                    if (!ScrollbarMath.isNearZero(delta - handler.consumeScroll(scrollState, delta))) {
                        run.cancelAnimation()
                        return Unit
                    }
                    offset.element += delta
                }
                // The callback sees the accumulated offset, and returning true stops the run.
                if (callback.invoke(offset.element) as Boolean) {
                    run.cancelAnimation()
                }
                return Unit
            }
            else -> {
                val deck = capture1 as DeckRepository
                val selected = capture2 as DeckRepository
                val context = capture3 as Context
                val pendingState = capture4 as ValueCell
                val storedUri = obj as String
                // The deck holds at most five entries and no duplicates, and a rejected URI has
                // its stored file deleted instead. Example: with five items present, a sixth is
                // deleted even if it is new. An accepted URI is added to both repositories and the
                // pending state is cleared.
                if (deck.size >= 5 || deck.contains(storedUri)) {
                    deleteReferenceFile(context, storedUri)
                } else {
                    selected.add(storedUri)
                    deck.add(storedUri)
                    pendingState.setValue(null)
                }
                return Unit
            }
        }
    }
}
