/*
 * Converts one value by the conversion picked by the kind fixed at construction. List-shaped kinds
 * read positional elements and hand nested parts to Adapters decoders, treating false or null in
 * optional slots as absent. Kinds above 28, or negative, fall to the LongValue branch.
 */
package app.camera

import ah.AlarmScenario
import app.alarm.store.CallbackHolder
import app.compose.effects.NullObject
import app.config.Adapters
import app.config.ConfigEntry
import app.config.ConfigPair
import app.config.ConfigSubtype
import app.config.Element
import app.config.Info
import app.config.LongHolder
import app.config.Settings2
import app.config.Style
import app.config.packInts
import app.ids.IntId
import app.ids.Level2
import app.ids.Mode
import app.units.Count
import app.units.Dimension
import app.units.FloatWrapper
import app.units.Index
import app.units.IntWrapper
import app.units.Range2
import app.units.SizeF
import app.values.FloatValue
import app.values.LongValue
import app.color.Color2
import app.color.Converter
import app.color.Triple3
import app.time.TimeEvent
import app.camera3.CameraUtilsKt
import photo.ui.Options
import java.time.DayOfWeek

/**
 * Single-argument conversion selected by [kind]; saved values that are `false` or null
 * decode to null where a saver is involved.
 */
class ValueDecoder(val kind: Int) : ((Any?) -> Any?) {
    /**
     * Most branches cast their argument to the type their kind expects, so another type makes that
     * cast throw.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> true
        1 -> (value as AlarmScenario).id
        2 -> (value as DayOfWeek).name
        3 -> {
            val encoded = value as String
            // An unknown name yields null instead of throwing: "MONDAY" gives MONDAY, "Mon" gives
            // null.
            runCatching { DayOfWeek.valueOf(encoded) }.getOrNull()
        }
        4 -> { val h = value as CallbackHolder; h.callback?.invoke(); Unit }
        // Nested arrays recurse through a fresh kind-5 decoder, so arrayOf(1, arrayOf(2, 3))
        // renders as "[1, [2, 3]]"; other values use toString.
        5 -> if (value is Array<*>) value.joinToString(prefix = "[", postfix = "]", transform = ValueDecoder(5) as (Any?) -> CharSequence) else value.toString()
        6 -> Unit
        7 -> NullObject.Default
        8 -> (value as Options).sixth
        9 -> (value as Options).third
        10 -> (value as Options).fifth
        11 -> !(value is ConfigSubtype)
        // Renders a half-open interval, e.g. start 2 and end 5 give "[2, 5)".
        12 -> { val p = value as ConfigPair; "[${p.start}, ${p.end})" }
        13 -> {
            val c = value as List<Any?>
            // Each of the four slots decodes independently, so any subset may be null.
            Settings2(
                c[0].let { if (it == false || it == null) null else Adapters.style.decode(it) as Style },
                c[1].let { if (it == false || it == null) null else Adapters.style.decode(it) as Style },
                c[2].let { if (it == false || it == null) null else Adapters.style.decode(it) as Style },
                c[3].let { if (it == false || it == null) null else Adapters.style.decode(it) as Style })
        }
        14 -> {
            val c = value as List<Any?>
            // The list holds the string at index 0 and the range list at index 1, the reverse of
            // Info's argument order.
            Info(
                c[1].let { if (it == false || it == null) null else Adapters.rangeList.decode(it) as List<Any?> },
                c[0] as String)
        }
        15 -> IntWrapper(value as Int)
        16 -> {
            val c = value as List<Any?>
            SizeF((c[0] as Number).toFloat(), (c[1] as Number).toFloat())
        }
        17 -> {
            val c = value as List<Any?>
            Range2(
                (c[0]?.let { Adapters.longValue.decode(it) } as LongValue).value,
                (c[1]?.let { Adapters.longValue.decode(it) } as LongValue).value)
        }
        18 -> IntId(value as Int)
        19 -> FloatWrapper(value as Float)
        20 -> {
            val c = value as List<Any?>
            LongHolder(packInts(c[0] as Int, c[1] as Int))
        }
        21 -> {
            val c = value as List<Any?>
            // A false color slot means the default color; otherwise the slot holds an ARGB Int to
            // convert.
            Triple3(
                (c[0]?.let { if (it == false) Color2(Color2.DEFAULT) else Color2(Converter.fromArgb(it as Int)) } as Color2).value,
                (c[1]?.let { Adapters.timeEvent.decode(it) } as TimeEvent).value,
                c[2] as Float)
        }
        22 -> Count(value as Int)
        23 -> {
            val c = value as List<Any?>
            ConfigEntry(c[0] as String, c[1].let { if (it == false || it == null) null else Adapters.settings.decode(it) as Settings2 })
        }
        24 -> Index(value as Int)
        25 -> Dimension(value as Int)
        26 -> {
            val c = value as List<Any?>
            // Keeps element order and presizes the list to the input length; false or null entries
            // are not decoded.
            ArrayList<Element>(c.size).also { d -> for (e in c) d.add((if (e == false || e == null) null else Adapters.element.decode(e)) as Element) }
        }
        27 -> Level2(value as Int)
        28 -> Mode(value as Int)
        else -> {
            // A bare false stands for the default LongValue; otherwise a two-element list of a
            // Float and an encoded FloatValue is packed by packValue.
            if (value == false) LongValue(LongValue.DEFAULT)
            else {
                val c = value as List<Any?>
                LongValue(
                    CameraUtilsKt.packValue(c[0] as Float, (c[1]?.let { Adapters.floatValue.decode(it) } as FloatValue).value))
            }
        }
    }
}
