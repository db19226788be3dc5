/**
 * Declaration: kotlin.time's private durationOfMillis, durationOfNanos and
 * durationOfMillisNormalized (Duration.kt) under the made-up name timing.DurationFactory, for
 * time.Duration2. The stdlib keeps them private, so each is its one line: the raw value holds the
 * magnitude above bit 0 and the unit in bit 0 (1 for milliseconds).
 */
package timing

object DurationFactory {
    private const val MAX_MILLIS = Long.MAX_VALUE shr 1
    private const val MAX_NANOS_IN_MILLIS = (Long.MAX_VALUE shr 1) / 1_000_000

    @JvmStatic
    fun fromNanos(nanos: Long): Long = nanos shl 1

    @JvmStatic
    fun fromMillis(millis: Long): Long = (millis shl 1) + 1

    @JvmStatic
    fun fromMillisNormalized(millis: Long): Long =
        if (millis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) fromNanos(millis * 1_000_000)
        else fromMillis(millis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
}
