/*
 * Implements a one-argument callback whose invoke picks a branch by kind, casts data and the
 * argument p to the types that branch expects, and uses flag as that branch's on/off input. Kinds
 * 0 and 1 toggle back handling inside an effect scope. Kind 2 launches an AlarmBlock on a scope
 * tied to an activity's lifecycle. Kind 3 wraps a camera frame into a task result, kind 4 sets a
 * layer's alpha, kind 5 publishes value semantics for a camera controller, and any other kind
 * draws an analog clock face for a LocalTime. Only the three constructor values carry state
 * between calls.
 */
package app.alarmui

import activity.BackCallback
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.q_2
import callbacks.CallbackBinding
import callbacks.EventHandler
import capture.CaptureSession
import capture.FrameRequest
import common.ContextUtils
import controls.CameraController
import controls.ControllerAction
import core.TaskResults
import dispatch.MainDispatcherHolder
import drawing.CanvasScope
import drawing.StrokeStyle
import drawing.center
import drawing.drawCircle
import drawing.drawLine
import drawing.size
import effects.EffectScope
import geometry.Sizes
import graphics.ColorOps
import graphics.LayerScope
import java.time.LocalTime
import java.util.concurrent.atomic.AtomicReference
import jobs.Launcher
import mathutil.MathUtils
import rendering.FrameTask
import ru.milevik.app.alarm.AlarmActivity
import semantics.Actions
import semantics.Properties
import support.FrameInfo
import support.LaunchBlock
import tasks.AlarmBlock
import textdraw.NativeText
import theme.ClockColors

/**
 * kind must match the runtime types of data and the invoke argument; a mismatched pairing fails at
 * the cast with ClassCastException.
 */
class ClockFaceDrawer(
    val flag: Boolean,
    val data: Any?,
    val kind: Int,
) : zd.c_2 {

    /**
     * Takes data first and forwards to the primary constructor with the arguments reordered; both
     * constructors build the same object.
     */
    constructor(data: Any?, flag: Boolean, kind: Int) : this(flag, data, kind)

    /**
     * Returns an EffectRegistration for kinds 0 and 1, a TaskResults value for kind 3, and Unit
     * for every other kind.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                // The callback and its handler are both switched from the same flag before the
                // registration is returned, so the two stay in step.
                val props: CallbackBinding = data as BackCallbackBinding
                val scope = p as EffectScope
                (props.callback as BackCallback).setEnabled(flag)
                (props.handler as EventHandler).setActive(flag)
                return EffectRegistration(scope, props, 0)
            }
            1 -> {
                // Kind 1 hands the enabled state to updateEnabled instead of setting fields; the
                // registration's last argument equals the branch number, as in kind 0.
                val props = data as BackProgressHandler
                val scope = p as EffectScope
                props.updateEnabled(flag)
                return EffectRegistration(scope, props, 1)
            }
            2 -> {
                // Kind 2 expects an AlarmActivity and a Long delay, settles on one scope stored in
                // the lifecycle registry, then launches the alarm work in it.
                val activity = data as AlarmActivity
                val delay = p as Long
                val lifecycle = activity.lifecycleRegistry
                val scopeHolder = lifecycle.a
                lateinit var lifecycleScope: q_2
                // Create the lifecycle-bound scope once; another caller may win the race.
                outer@ while (true) {
                    // A non-null value means a scope was already stored by an earlier or
                    // concurrent call, and that scope is reused as is.
                    val current = (scopeHolder.a as AtomicReference<*>).get() as q_2?
                    if (current != null) {
                        lifecycleScope = current
                        break
                    }
                    // The candidate scope merges a new supervisor with the immediate main
                    // dispatcher context.
                    val supervisor = Launcher.newSupervisor()
                    val mergedContext = ContextUtils.plus(supervisor, MainDispatcherHolder.dispatcher.immediate)
                    lifecycleScope = q_2(lifecycle, mergedContext)
                    @Suppress("UNCHECKED_CAST")
                    val reference = scopeHolder.a as AtomicReference<Any?>
                    do {
                        // Only the caller whose compareAndSet succeeds launches the LaunchBlock
                        // setup job. A caller that loses leaves the inner loop once the reference
                        // is non-null, goes round the outer loop and adopts the winner's scope,
                        // discarding its own candidate.
                        if (reference.compareAndSet(null, lifecycleScope)) {
                            Launcher.launch(
                                lifecycleScope,
                                MainDispatcherHolder.dispatcher.immediate,
                                null,
                                LaunchBlock(lifecycleScope, null, 6),
                                2
                            )
                            break@outer
                        }
                    } while (reference.get() == null)
                }

                // Runs however the scope was settled, so every alarm job for this activity goes
                // into the single stored scope.
                Launcher.launch(lifecycleScope, null, null, AlarmBlock(activity, delay, flag, null), 3)

                return Unit
            }
            3 -> {
                val scope = data as CaptureSession
                // Kind 3 combines the frame metadata and the session into a FrameRequest for the
                // session's processor, and passes flag on to TaskResults.of.
                val frameMetadata = p as FrameInfo
                val request = FrameRequest(frameMetadata, scope)
                val processor = scope.processor
                frameMetadata.captureResult.frameNumber
                return TaskResults.of(FrameTask(processor, request), flag)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val alphaProvider = data as () -> Any?
                (p as LayerScope).setAlpha(if (flag) 1.0f else (alphaProvider.invoke() as Number).toFloat())
                return Unit
            }
            5 -> {
                val scope = data as CameraController
                val receiver = p as SemanticsPropertyReceiver

                // The node is marked disabled only when flag is false; when flag is true, no
                // disabled property is set.
                if (!flag) {
                    receiver.set(Properties.disabled, Unit)
                }

                // Scales by 100, passes the value through MathUtils.round and divides by 100.0f.
                // If round yields the nearest integer, a position of 0.4567 becomes 46 and then
                // the text "0.46".
                val scaledRatio = MathUtils.round(scope.position.current() * 100) / 100.0f
                receiver.set(Properties.valueText, scaledRatio.toString())

                // setValue is backed by a ControllerAction built from the same controller, so an
                // accessibility value change goes to that controller.
                val action = ControllerAction(scope, 1)
                receiver.set(Actions.setValue, AccessibilityAction(null, action))

                return Unit
            }
            else -> {
                val time = data as LocalTime
                val scope = p as CanvasScope

                // The radius is 42% of the smaller canvas side, so a 500×800 canvas gives 210.
                // Every ring, tick, hand and label size below scales from it.
                val radius = Sizes.minDimension(scope.size()) * 0.42f
                val center = scope.center()
                val baseColor = ClockColors.primary
                // Offsets are packed as two float bit patterns in one long: x high, y low.
                val centerX = Float.fromBits((center shr 32).toInt())
                val centerY = Float.fromBits((center and 0xffffffffL).toInt())

                // Faint outer halo at 1.05 radius, 16% alpha, with a stroke 7% of the radius wide.
                CanvasScope.drawCircle(
                    scope,
                    ColorOps.withAlpha(0.16f, baseColor),
                    1.05f * radius,
                    0L,
                    StrokeStyle(radius * 0.07f, 0.0f, 0, 0, 30),
                    0,
                    108
                )
                // The main rim sits at exactly the radius, with a fixed 1.8 stroke that does not
                // scale.
                CanvasScope.drawCircle(
                    scope,
                    ColorOps.withAlpha(0.52f, baseColor),
                    radius,
                    0L,
                    StrokeStyle(1.8f, 0.0f, 0, 0, 30),
                    0,
                    108
                )

                // Sixty tick marks; every fifth one is a longer, brighter hour mark.
                for (i in 0 until 60) {
                    // Tick i sits at i×6 degrees clockwise from 12. Subtracting 90 moves zero from
                    // the +x axis to straight up, because screen y grows downward, so i=15 gives 0
                    // degrees and points right, at 3.
                    val angle = Math.toRadians((i * 6 - 90).toDouble())
                    val isHour = i % 5 == 0

                    // Hour ticks start further in, at 0.84 instead of 0.895 radius, which makes
                    // them longer. All ticks end at 0.965 radius, inside the rim.
                    val innerTick = (if (isHour) 0.84f else 0.895f) * radius
                    val outerTick = 0.965f * radius
                    val tickColor = ColorOps.withAlpha(if (isHour) 0.92f else 0.52f, baseColor)

                    val startX = Math.cos(angle).toFloat() * innerTick + centerX
                    val startY = Math.sin(angle).toFloat() * innerTick + centerY
                    val start = (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
                    val endX = Math.cos(angle).toFloat() * outerTick + centerX
                    val endY = Math.sin(angle).toFloat() * outerTick + centerY

                    // Hour ticks are drawn 4.6 wide and minute ticks 2.2 wide, on top of their
                    // higher alpha.
                    CanvasScope.drawLine(
                        scope,
                        tickColor,
                        start,
                        (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
                        if (isHour) 4.6f else 2.2f,
                        480
                    )
                }

                // The minute hand moves in whole-minute steps; seconds play no part.
                val minuteAngle = (time.minute * 6 - 90) * 3.141592653589793 / 180.0
                val hours = (time.hour % 12).toFloat()
                // The hour hand moves 30 degrees per hour plus the fraction of the hour already
                // gone. At 14:30, hours is 2, and (0.5+2)×30−90 = −15 degrees, halfway between 2
                // and 3.
                val hourAngle = ((time.minute / 60.0f + hours) * 30 - 90) * 3.141592653589793 / 180.0

                // The hour hand reaches 0.48 radius and is 10 wide; the minute hand below reaches
                // 0.72 radius and is 5 wide. Both start at the packed center.
                val hourX = Math.cos(hourAngle).toFloat() * radius * 0.48f + centerX
                val hourY = Math.sin(hourAngle).toFloat() * radius * 0.48f + centerY
                CanvasScope.drawLine(
                    scope,
                    baseColor,
                    center,
                    (hourX.toRawBits().toLong() shl 32) or (hourY.toRawBits().toLong() and 0xffffffffL),
                    10.0f,
                    480
                )

                val minuteX = Math.cos(minuteAngle).toFloat() * radius * 0.72f + centerX
                val minuteY = Math.sin(minuteAngle).toFloat() * radius * 0.72f + centerY
                // The minute end point uses the same x-high, y-low packing even though the or
                // operands come in the other order, since or is commutative.
                CanvasScope.drawLine(
                    scope,
                    baseColor,
                    center,
                    (minuteY.toRawBits().toLong() and 0xffffffffL) or (minuteX.toRawBits().toLong() shl 32),
                    5.0f,
                    480
                )

                // The hub is a faint 0.065-radius disc under a nearly opaque 0.04-radius dot,
                // drawn after the hands so it covers where they meet.
                CanvasScope.drawCircle(scope, ColorOps.withAlpha(0.16f, baseColor), 0.065f * radius, center, null, 0, 120)
                CanvasScope.drawCircle(scope, ColorOps.withAlpha(0.9f, baseColor), 0.04f * radius, center, null, 0, 120)

                // Paint(1) sets the anti-alias flag. Both paints share color, centered alignment
                // and typeface, and differ only in size: 0.16 radius for numerals and 0.34 for the
                // title.
                val textPaint = Paint(1)
                textPaint.color = NativeText.toColorInt(baseColor)
                val align = Paint.Align.CENTER
                textPaint.textAlign = align
                val sansSerif = Typeface.SANS_SERIF
                textPaint.typeface = Typeface.create(sansSerif, 0)
                textPaint.textSize = 0.16f * radius

                val titlePaint = Paint(1)
                titlePaint.color = NativeText.toColorInt(baseColor)
                titlePaint.textAlign = align
                titlePaint.typeface = Typeface.create(sansSerif, 0)
                titlePaint.textSize = 0.34f * radius

                // The numerals sit 0.7 radius from the center along the four axes, which is 147
                // for a radius of 210.
                val labelOffset = 0.7f * radius
                NativeText.drawText(scope, "12", centerX, centerY - labelOffset, textPaint)
                NativeText.drawText(scope, "3", centerX + labelOffset, centerY, textPaint)
                NativeText.drawText(scope, "6", centerX, centerY + labelOffset, textPaint)
                NativeText.drawText(scope, "9", centerX - labelOffset, centerY, textPaint)

                // The title is drawn just below the center, and only when flag is true.
                if (flag) {
                    NativeText.drawText(scope, "Lumen", centerX, radius * 0.1f + centerY, titlePaint)
                }
                return Unit
            }
        }
    }
}
