package app.timing

import ah.TimedText

/**
 * The captions' timeline of a news recording (RecordingEventHandler): sentence i is shown from the time it was switched
 * to ([switchTimes], milliseconds since the recording started, the first 0) until the next one, the last until
 * [endMs]. There must be one switch time per sentence, strictly increasing, and the end after the last.
 */
internal fun buildTimeRanges(sentences: List<*>, switchTimes: List<*>, endMs: Long): List<TimedText> {
    require(sentences.isNotEmpty() && switchTimes.size == sentences.size) { "One switch time per sentence" }
    return sentences.indices.map { index ->
        val start = (switchTimes[index] as Number).toLong()
        val end = if (index + 1 < switchTimes.size) (switchTimes[index + 1] as Number).toLong() else endMs
        TimedText(sentences[index] as String, start, end)
    }
}
