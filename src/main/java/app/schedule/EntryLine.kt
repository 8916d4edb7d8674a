/*
 * One entry with a title and optional time, duration and note.
 */
package app.schedule

import java.time.LocalTime

data class EntryLine(
    val title: String,
    val time: LocalTime?,
    val durationMinutes: Int?,
    val note: String?,
)
