package app.tasks

import app.habit.ui.ScheduleItem
import app.habit.ui.TimelineEntry

/**
 * A timeline row holding one entry of the day, [command]: a habit, a task, or a habit or task
 * shared in a group. Its key is the entry's own key, unique among all entries of the list.
 */
data class CommandOption(@JvmField val command: ScheduleItem) : TimelineEntry() {
    override fun key(): String = command.key
}
