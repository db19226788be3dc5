package app.util

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Dates of the server (ISO-8601 with an offset) as the screens show them. */
object DateFormats {
    private val day = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /** The day in the phone's zone ("05.03.2026"); a value that does not parse is shown as it came. */
    @JvmStatic
    fun format(value: String): String = runCatching {
        OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()).format(day)
    }.getOrDefault(value)
}
