package app.habit.ui

import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** One entry of the today timeline: a habit, or a habit or task shared in a group. */
abstract class ScheduleItem {
    abstract val isDone: Boolean
    abstract val emoji: String
    /** Unique among all entries of the list. */
    abstract val key: String
    abstract val title: String
    abstract val scheduledTime: LocalTime?
    /** Length of the entry's block; entries without one have none. */
    open val durationMinutes: Int? get() = null

    /** The scheduled time as "HH:mm", or an empty string when the entry has no time. */
    fun time(): String = scheduledTime?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: ""
}
