package app.planner

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** A date picker's millis, which mark UTC midnight, as the day they mark. */
fun dateFromMillis(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
