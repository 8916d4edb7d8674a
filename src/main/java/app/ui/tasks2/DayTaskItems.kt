package app.ui.tasks2

import app.engine.TaskOccurrence
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * The task occurrences of [date]: every task occurring that day, done when completed for it
 * (recurring tasks per date in [completionDays], one-off tasks by their flag), and one-off tasks
 * completed that day. With [rollover] the work left undone before [date] comes along as overdue: a
 * one-off task past its end on its due date, and a recurring task with a run of undone occurrences
 * just before [date], counting them as missed: on [date] when it is open then, else at the earliest
 * of the run. Each task gives one row at most.
 */
fun collectDayTaskItems(
    tasks: List<Task>,
    completionDays: Map<String, Collection<LocalDate>>,
    date: LocalDate,
    rollover: Boolean,
): List<TaskOccurrence> {
    val items = ArrayList<TaskOccurrence>()
    for (task in tasks) {
        val days = completionDays[task.id].orEmpty()
        if (task.isRecurring) {
            val onDate = if (task.occursOn(date)) TaskOccurrence(task, date, date in days) else null
            if (!rollover) { onDate?.let(items::add); continue }
            // Walks back over the dates the task occurred on, at most a year, while they stay undone.
            var missed = 0L
            var earliest: LocalDate? = null
            var day = date.minusDays(1)
            val start = task.dueDate ?: continue
            while (!day.isBefore(start) && day.isAfter(date.minusDays(366))) {
                if (task.occursOn(day)) {
                    if (day in days) break
                    missed++
                    earliest = day
                }
                day = day.minusDays(1)
            }
            // One row a task: an open occurrence on the date carries the missed ones as overdue.
            when {
                earliest == null || onDate?.done == true -> onDate?.let(items::add)
                onDate != null -> items.add(onDate.copy(overdue = true, missedCount = missed))
                else -> items.add(TaskOccurrence(task, earliest, false, overdue = true, missedCount = missed))
            }
        } else if (task.occursOn(date) || task.isDoneOneOffOn(date)) {
            items.add(TaskOccurrence(task, date, task.isCompleted))
        } else if (rollover && task.isOverdueOn(date)) {
            items.add(TaskOccurrence(task, task.dueDate ?: date, false, overdue = true, missedCount = 1))
        }
    }
    return items
}
