/*
 * Places the fixed time on a date, converts it to epoch millis with offset via TimeUtils, and
 * reads those millis back as local time in zone.
 */
package app.engine

import app.util.TimeUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

class ZonedTimeMapper(private val time: LocalTime, private val offset: Int, private val zone: ZoneId) :
    (LocalDate) -> LocalDateTime {
    override fun invoke(date: LocalDate): LocalDateTime {
        val millis = TimeUtils.toEpochMillisWithOffset(date.atTime(time), offset.toLong(), zone)
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone)
    }
}
