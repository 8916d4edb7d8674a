/*
 * Adapts a TodaySharedTask to ScheduleItem with no scheduled time. A blank emoji falls back to a
 * pin, and keys start with "sched-shared-task-".
 */
package app.habit.ui

import java.time.LocalTime

data class SharedTaskItem(val item: TodaySharedTask) : ScheduleItem() {
    override val isDone get() = item.doneByMe
    override val emoji get() = item.task.emoji.ifBlank { "📌" }
    override val key get() = "sched-shared-task-${item.task.id}"
    override val title get() = item.task.title
    override val scheduledTime: LocalTime? get() = null
}
