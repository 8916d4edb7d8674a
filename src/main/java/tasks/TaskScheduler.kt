package tasks

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/** Moves a task to another day; the reschedule dialog calls it with the day the user picked. */
fun interface TaskScheduler {
    fun reschedule(task: Task, date: LocalDate)
}
