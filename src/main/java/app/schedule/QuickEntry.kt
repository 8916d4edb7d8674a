/*
 * Holds what TimeParser.parse returns: a title, an optional start time and a duration in minutes.
 */
package app.schedule

import java.time.LocalTime

data class QuickEntry(val title: String, val time: LocalTime?, val durationMinutes: Int?)
