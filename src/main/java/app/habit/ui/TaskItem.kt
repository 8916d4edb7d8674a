package app.habit.ui

/** A task of the day on the today timeline, at its due time when it has one. */
data class TaskItem(val item: TodayTask) : ScheduleItem() {
    override val isDone get() = item.done
    /** Tasks carry no emoji of their own, so every task shows the pin. */
    override val emoji get() = "📌"
    /** The occurrence date keeps the keys of one recurring task on several dates apart. */
    override val key get() = "sched-task-${item.task.id}-${item.occurrenceDate}"
    override val title get() = item.task.title
    override val scheduledTime get() = item.task.dueTime
    override val durationMinutes get() = item.task.durationMinutes
}
