/*
 * A single `Function1` whose behaviour is fixed by the `kind` given at construction. Every branch
 * casts `p1` to the type it expects, so passing the wrong type throws `ClassCastException`. The
 * branches include string predicates, parsing and formatting of `key=value` lines, debug logging
 * on completion, drawing a row of bars, a threshold test, JSON decoder configuration, hex
 * formatting and a device-feature choice. Many branches only check the argument's type and return
 * `Unit`.
 */
package app.crash

import a4.G
import a4.e
import analysis.FrameAnalysis
import android.content.Context
import android.util.Log
import app.alarm.store.t_2
import app.alarm.store.x1_2
import kotlinx.serialization.json.JsonBuilder
import p4.a1_2
import r4.b
import r4.h0_2
import theme.ThemeColors
import app.overscroll.j
import app.overscroll.k1_2
import app.overscroll.u1_2
import app.slider.f5_2
import app.slider.j5_2
import camera.config.i0_2
import camera.config.l1_2
import camera.session.f0_2
import z4.u_2
import z4.w_2
import z4.y_2
import z4.b
import x1.a
import x1.b

// Runs one of several small callbacks, selected by [kind].
class MultiLambda(
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The result type depends on `kind`: it may be a Boolean, a Pair, a String, `Unit`, null or a
     * constructed object.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 2 are the same test: true only if the string has at least one
            // non-whitespace character.
            0 -> return (p1 as String).isNotBlank()
            1 -> return (p1 as String).isNotBlank()
            2 -> return (p1 as String).isNotBlank()
            3 -> {
                val line = p1 as String
                val separatorIndex = line.indexOf('=')
                return when {
                    // Index -1 (no `=`) and index 0 (an empty key) both yield null. Only the first
                    // `=` splits the line: `"a=b=c"` gives key `"a"` and value `"b=c"`, each
                    // passed through `ac.e_2.i0`.
                    separatorIndex <= 0 -> null
                    else -> {
                        val key = ac.e_2.i0(line.take(separatorIndex))
                        val value = ac.e_2.i0(line.drop(separatorIndex + 1))
                        key to value
                    }
                }
            }
            // Builds the reverse of kind 3, formatting a map entry as `key=value` after applying
            // `ac.e_2.Q` to both parts.
            4 -> {
                val (key, value) = p1 as Map.Entry<String, String>
                return "${ac.e_2.Q(key)}=${ac.e_2.Q(value)}"
            }
            5 -> {
                p1 as i0_2
                return true
            }
            6 -> {
                // The throwable is not inspected; the result is `Unit` whether the awaited work
                // failed or not.
                p1 as Throwable?
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "setTorchIfRequired: torch control completed")
                }
                return Unit
            }
            7 -> {
                p1 as Throwable?
                if (ac.e_2.Z(3, "CXCP")) {
                    Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed")
                }
                return Unit
            }
            8 -> {
                p1 as l1_2
                return Unit
            }
            9 -> {
                (p1 as h0_2).b()
                return Unit
            }
            10 -> {
                p1 as a1_2?
                return Unit
            }
            11 -> {
                p1 as Long
                return Unit
            }
            12 -> {
                // Returns null when no toast request is found. The context and window info are
                // passed on even when they are null.
                val locals = p1 as x1_2
                val context = t_2.A(locals, s4.k0_2.b) as Context?
                val windowInfo = t_2.A(locals, s4.j1_2.h) as o5.c_2?
                val toastRequest = t_2.A(locals, k1_2.a) as x1.j1_2?
                if (toastRequest == null) {
                    return null
                }
                return j(context, windowInfo, toastRequest.a, toastRequest.b)
            }
            13 -> {
                return u1_2(p1 as Int)
            }
            14 -> {
                // Draws 48 vertical bars centred on the middle of the height. The length of bar
                // `i` is `10 + (i*17) % 55`, which ranges from 10 to 64: bar 0 is 10, bar 1 is 27,
                // bar 3 is 61 and bar 4 is 23.
                val drawScope = p1 as a4.d_2
                repeat(48) { index ->
                    val barWidth = (10 + (index * 17) % 55).toFloat()
                    // Spreads the bars from x = 0 to the full width: with a width of 470, bar 47
                    // sits at 470 × 47 / 47 = 470.
                    val x = Float.fromBits((drawScope.e() shr 32).toInt()) * index / (48f - 1f)
                    val height = Float.fromBits((drawScope.e() and 0xFFFFFFFFL).toInt())
                    // Points are packed as x in the high 32 bits and y in the low 32 bits
                    val start = (x.toRawBits().toLong() shl 32) or
                        ((height / 2f - barWidth / 2f).toRawBits().toLong() and 0xFFFFFFFFL)
                    // For a height of 200 and a bar length of 10, the bar runs from y = 95 to y =
                    // 105.
                    val end = (x.toRawBits().toLong() shl 32) or
                        ((height / 2f + barWidth / 2f).toRawBits().toLong() and 0xFFFFFFFFL)
                    a4.d_2.G(
                        drawScope,
                        ThemeColors.accentColor,
                        start,
                        end,
                        3f,
                        496,
                    )
                }
                return Unit
            }
            15 -> {
                // The threshold is inclusive: a coverage of exactly 0.018 passes.
                return (p1 as FrameAnalysis).coverage >= 0.018f
            }
            16 -> {
                val builder = p1 as JsonBuilder
                // Lets decoding skip JSON keys that have no matching property instead of failing.
                builder.ignoreUnknownKeys = true
                return Unit
            }
            17 -> {
                val scope = p1 as r4.k0_2
                // Passes the high 32 bits of `scope.b().s()` as an Int, then 0 for the second
                // value.
                scope.c(y2.l_2.b, (scope.b().s() shr 32).toInt())
                scope.c(y2.l_2.a, 0.0f)
                return Unit
            }
            18 -> {
                w_2.d(p1 as y_2, 0)
                return Unit
            }
            19 -> {
                w_2.d(p1 as y_2, 0)
                return Unit
            }
            20 -> {
                p1 as y_2?
                return Unit
            }
            21 -> {
                val receiver = p1 as y_2
                val properties = w_2.a
                val kProperty2 = u_2.m
                val kProperty = w_2.a[5]
                receiver.b(kProperty2, true)
                return Unit
            }
            22 -> {
                w_2.h(p1 as y_2)
                return Unit
            }
            23 -> {
                w_2.h(p1 as y_2)
                return Unit
            }
            24 -> {
                p1 as y_2?
                val defaultValue = f5_2.a
                return Unit
            }
            25 -> {
                val receiver = p1 as y_2
                val properties = w_2.a
                receiver.b(u_2.e, Unit)
                return Unit
            }
            26 -> {
                p1 as List<*>
                // Expects at least three elements, in the order Int, Int, Boolean; for example,
                // `[3, 7, true]` produces `j5_2(3, 7, true)`.
                val firstValue = p1[0] as Int
                val secondValue = p1[1] as Int
                val flag = p1[2] as Boolean
                return j5_2(firstValue, secondValue, flag)
            }
            27 -> {
                // Always gives two lowercase hex digits. A negative byte is formatted as unsigned:
                // 10 gives `"0a"` and -1 gives `"ff"`.
                return "%02x".format(p1 as Byte)
            }
            28 -> {
                val locals = p1 as x1_2
                val context = t_2.A(locals, s4.k0_2.b) as Context
                // The leanback feature marks TV devices, which get `z1.e_2.b`. Unlike kind 12,
                // this branch needs a non-null context.
                return if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    z1.b_2.c
                } else {
                    z1.e_2.b
                }
            }
            else -> {
                // Handles every `kind` outside 0 to 28, including negative values.
                p1 as x3.b_2?
                val defaultValue = f0_2.a
                return Unit
            }
        }
    }
}
