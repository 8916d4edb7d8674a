package app.schedule

import java.time.LocalTime

/** The start time of a numbered class and its length in minutes, if the end is after the start. */
data class TimeSlot(val start: LocalTime, val durationMinutes: Int?)
