package app.ui.tasks2

import app.engine.TaskOccurrence
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * The task occurrences of [date]: every task occurring that day, done when completed for it
 * (recurring tasks per date in [completionDays], one-off tasks by their flag), and one-off tasks
 * completed that day. With [rollover] the work left undone before [date] comes along as overdue: a
 * one-off task past its end on its due date, and a recurring task at the earliest date of its run
 * of undone occurrences just before [date], counting them as missed.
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
            if (task.occursOn(date)) items.add(TaskOccurrence(task, date, date in days))
            if (!rollover) continue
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
            if (earliest != null) items.add(TaskOccurrence(task, earliest, false, overdue = true, missedCount = missed))
        } else if (task.occursOn(date) || task.isDoneOneOffOn(date)) {
            items.add(TaskOccurrence(task, date, task.isCompleted))
        } else if (rollover && task.isOverdueOn(date)) {
            items.add(TaskOccurrence(task, task.dueDate ?: date, false, overdue = true, missedCount = 1))
        }
    }
    return items
}
