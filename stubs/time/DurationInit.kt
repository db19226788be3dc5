// Declaration: kotlin.time's durationAssertionsEnabled (DurationJvm.kt) under the made-up name
// time.DurationInit.marker, which time.Duration2 reads as the stdlib's Duration does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package time

object DurationInit {
    @JvmStatic
    val marker: Boolean
        get() = kotlin.time.durationAssertionsEnabled
}
