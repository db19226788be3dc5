/*
 * Stores a duration in one Long. The low bit names the unit, 0 for nanoseconds and 1 for
 * milliseconds, and the remaining bits, read with shr 1, hold the signed amount. Two reserved raw
 * values stand for positive and negative infinity. compareTo, equals and hashCode work on the raw
 * Long directly, while toString splits it into days, hours, minutes, seconds and a sub-second
 * part. The companion holds the raw arithmetic shared by these methods: negation, addition, unit
 * conversion and fraction formatting.
 */
package time

import app.init.ContextUtils
import app.runtime.MathUtils
import numeric.StringUtils
import timing.DurationFactory
import kotlin.time.DurationUnit

class Duration2(val rawValue: Long) : Comparable<Duration2> {

    override operator fun compareTo(other: Duration2): Int {
        val otherValue = other.rawValue
        val thisValue = this.rawValue
        // The xor is non-negative exactly when both values have the same sign, and its low bit is
        // 1 exactly when their unit bits differ.
        val difference = thisValue xor otherValue
        // same sign but different units: the unit bit decides
        if (difference >= 0L && (difference.toInt() and 1) != 0) {
            // For positive values the millisecond-encoded one ranks higher, and for negative
            // values lower. Example: raw 2000 (1000 ns) against raw 3 (1 ms) gives xor 2003, which
            // is odd and non-negative, so unitDifference is -1 and the result is -1 even though
            // 2000 > 3.
            val unitDifference = (thisValue.toInt() and 1) - (otherValue.toInt() and 1)
            return if (thisValue < 0L) -unitDifference else unitDifference
        }
        // Values with the same unit keep their order under the shift, and a shared low bit cannot
        // reverse it, so a plain Long comparison suffices.
        return thisValue.compareTo(otherValue)
    }

    override fun equals(other: Any?): Boolean = other is Duration2 && this.rawValue == other.rawValue

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = when {
        this.rawValue == 0L -> {
            "0s"
        }

        this.rawValue == POSITIVE_INFINITY -> {
            "Infinity"
        }

        this.rawValue == NEGATIVE_INFINITY -> {
            "-Infinity"
        }

        else -> {
            // The sign is written once up front; every later step works on the magnitude produced
            // by negateRaw.
            val isNegative = this.rawValue < 0L
            val sb = StringBuilder()
            if (isNegative) {
                sb.append('-')
            }

            val absValue = if (this.rawValue < 0L) {
                negateRaw(this.rawValue)
            } else {
                this.rawValue
            }

            // Each smaller unit is taken modulo the next larger one, so 90061 s yields days 1,
            // hours 1, minutes 1, seconds 1 and prints 1d 1h 1m 1s.
            val days = getValueIn(absValue, DurationUnit.DAYS)

            val hours = if (isInfinite(absValue)) {
                0
            } else {
                (getValueIn(absValue, DurationUnit.HOURS) % 24).toInt()
            }

            val minutes = if (isInfinite(absValue)) {
                0
            } else {
                (getValueIn(absValue, DurationUnit.MINUTES) % 60).toInt()
            }

            val seconds = if (isInfinite(absValue)) {
                0
            } else {
                (getValueIn(absValue, DurationUnit.SECONDS) % 60).toInt()
            }

            val nanoseconds = nanosecondsPart(absValue)

            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0
            var components = 0

            if (hasDays) {
                sb.append(days)
                sb.append('d')
                components = 1
            }

            // Hours are also printed, as 0h, when days are present and a later part follows, and
            // minutes likewise. So 1 day 5 seconds prints 1d 0h 0m 5s with no gaps.
            if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
                val next = components + 1

                if (components > 0) {
                    sb.append(' ')
                }

                sb.append(hours)
                sb.append('h')
                components = next
            }

            if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
                val next = components + 1

                if (components > 0) {
                    sb.append(' ')
                }

                sb.append(minutes)
                sb.append('m')
                components = next
            }

            if (hasSeconds) {
                val next = components + 1

                if (components > 0) {
                    sb.append(' ')
                }

                // A value under one second with no larger part is shown in the largest unit that
                // fits. For example, 1500000 ns gives whole 1 and fractional 500000 over six
                // digits, printed as 1.5ms.
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    when {
                        nanoseconds >= 1000000 -> {
                            appendFractional(
                                sb,
                                nanoseconds / 1000000,
                                nanoseconds % 1000000,
                                6,
                                "ms",
                                false,
                            )
                        }

                        nanoseconds >= 1000 -> {
                            appendFractional(
                                sb,
                                nanoseconds / 1000,
                                nanoseconds % 1000,
                                3,
                                "us",
                                false,
                            )
                        }

                        else -> {
                            sb.append(nanoseconds)
                            sb.append("ns")
                        }
                    }
                } else {
                    // In every other case seconds carry nine fractional digits of nanoseconds. For
                    // example, 1 s plus 250000000 ns prints 1.25s.
                    appendFractional(
                        sb,
                        seconds,
                        nanoseconds,
                        9,
                        "s",
                        false,
                    )
                }
                components = next
            }
            // A negative value with more than one part is bracketed after the minus sign, as in
            // -(1h 30m); a single part stays as in -5s.
            if (isNegative && components > 1) {
                sb.insert(1, '(').append(')')
            }
            sb.toString()
        }
    }

    companion object {
        init {
            // read for its class initialization side effect
            DurationInit.marker
        }

        val POSITIVE_INFINITY: Long = DurationFactory.fromMillis(4611686018427387903L)
        val NEGATIVE_INFINITY: Long = DurationFactory.fromMillis(-4611686018427387903L)

        fun isInfinite(rawValue: Long) = rawValue == POSITIVE_INFINITY || rawValue == NEGATIVE_INFINITY

        // adds a millisecond value and a nanosecond value
        fun plus(value1: Long, value2: Long): Long {
            val nanosPerMilli = 1000000L
            // Whole milliseconds are moved out of value2. With value1 5 and value2 2500000,
            // wholeMillis is 2 and totalMillis is 7; inside the checked window the result is
            // re-encoded as 7500000 nanoseconds. Outside it, the milliseconds are clamped and
            // encoded as milliseconds, which drops the sub-millisecond remainder.
            val wholeMillis = value2 / nanosPerMilli
            val totalMillis = value1 + wholeMillis

            return if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
                DurationFactory.fromNanos(totalMillis * nanosPerMilli + (value2 - wholeMillis * nanosPerMilli))
            } else {
                DurationFactory.fromMillis(
                    MathUtils.clamp(totalMillis, -4611686018427387903L, 4611686018427387903L)
                )
            }
        }

        fun negateRaw(value: Long): Long {
            DurationInit.marker
            // Negates the amount in the upper bits and keeps the unit bit. Raw 11 (5 ms) becomes
            // -10 + 1 = -9, which still reads as -5 with unit bit 1.
            return (-(value shr 1) shl 1) + (value.toInt() and 1)
        }

        /**
         * Adds two raw durations. When their units differ, the millisecond one is passed first to
         * plus, which expects milliseconds and then nanoseconds.
         */
        fun plusRaw(firstDuration: Long, secondDuration: Long): Long = when {
            isInfinite(firstDuration) -> {
                // Opposite infinities are rejected. An infinity plus a finite value, or plus the
                // same infinity, stays that infinity.
                if (isInfinite(secondDuration) && (secondDuration xor firstDuration) < 0L) {
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                }

                firstDuration
            }

            isInfinite(secondDuration) -> {
                secondDuration
            }

            (firstDuration.toInt() and 1) == (secondDuration.toInt() and 1) -> {
                // With matching units the amounts add directly. A nanosecond sum outside the
                // checked window becomes milliseconds by integer division, losing its
                // sub-millisecond part.
                val sum = (firstDuration shr 1) + (secondDuration shr 1)
                if ((firstDuration.toInt() and 1) == 0) {
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        DurationFactory.fromNanos(sum)
                    } else {
                        DurationFactory.fromMillis(sum / 1000000)
                    }
                } else {
                    DurationFactory.fromMillisNormalized(sum)
                }
            }

            (firstDuration.toInt() and 1) == 1 -> plus(firstDuration shr 1, secondDuration shr 1)
            else -> plus(secondDuration shr 1, firstDuration shr 1)
        }

        /**
         * The infinities map to Long.MAX_VALUE and Long.MIN_VALUE. Any other value passes its
         * shifted amount, and the unit named by its low bit, to ContextUtils.convertDurationUnit
         * together with the target unit.
         */
        fun getValueIn(value1: Long, value2: DurationUnit): Long = when (value1) {
            POSITIVE_INFINITY -> Long.MAX_VALUE
            NEGATIVE_INFINITY -> Long.MIN_VALUE
            else -> ContextUtils.convertDurationUnit(
                value1 shr 1,
                if ((value1.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS,
                value2,
            )
        }

        fun nanosecondsPart(value1: Long): Int = when {
            isInfinite(value1) -> 0
            else -> {
                val shifted = value1 shr 1

                // For a millisecond value this gives its sub-second milliseconds scaled to
                // nanoseconds, so 1250 ms gives 250000000. For a nanosecond value it gives the
                // remainder below one second.
                val nanoseconds = if ((value1.toInt() and 1) == 1) {
                    (shifted % 1000L) * 1000000L
                } else {
                    shifted % 1000000000L
                }.toInt()

                nanoseconds
            }
        }

        fun appendFractional(
            sb: StringBuilder,
            whole: Int,
            fractional: Int,
            fractionalSize: Int,
            unit: String,
            isoZeroes: Boolean,
        ) {
            sb.append(whole)
            if (fractional != 0) {
                sb.append('.')

                val padded = StringUtils.padStart(fractionalSize, fractional.toString())

                // index of the last non-zero digit, -1 if there is none
                var lastNonZero = -1
                for (index in padded.length - 1 downTo 0) {
                    if (padded[index] != '0') {
                        lastNonZero = index
                        break
                    }
                }

                // Fewer than three significant digits print as they are. Otherwise, and whenever
                // isoZeroes is set, the digits extend to a multiple of three: a six-digit fraction
                // of 123400 prints .123400, while 120000 prints .12.
                val nonZeroDigits = lastNonZero + 1
                if (!isoZeroes && nonZeroDigits < 3) {
                    sb.append(padded, 0, nonZeroDigits)
                } else {
                    sb.append(padded, 0, (lastNonZero + 3) / 3 * 3)
                }
            }
            sb.append(unit)
        }
    }
}
