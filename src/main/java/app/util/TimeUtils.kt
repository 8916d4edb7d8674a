package app.util

import java.time.LocalDateTime
import java.time.ZoneId

/** Conversions of wall-clock times in a zone to epoch milliseconds. */
object TimeUtils {
    fun toEpochMillis(dateTime: LocalDateTime, zone: ZoneId): Long =
        dateTime.atZone(zone).toInstant().toEpochMilli()

    /** The moment [offsetMinutes] minutes before [dateTime] in [zone]. */
    fun toEpochMillisWithOffset(dateTime: LocalDateTime, offsetMinutes: Long, zone: ZoneId): Long =
        toEpochMillis(dateTime, zone) - offsetMinutes * 60_000L
}
