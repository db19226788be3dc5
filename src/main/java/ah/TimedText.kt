/*
 * Text span in milliseconds; init demands non-blank text, start at least zero, and end after
 * start.
 */
package ah

internal data class TimedText(
    val text: String,
    val startMs: Long,
    val endMs: Long,
) {
    init {
        require(text.isNotBlank())
        require(startMs >= 0L)
        require(endMs > startMs)
    }
}
