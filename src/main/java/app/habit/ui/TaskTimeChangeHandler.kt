/*
 * Turns a minute of the day into a due time on a copy of the task, so 615 gives 10:15; t must lie
 * in 0..1439 or LocalTime.of throws.
 */
package app.habit.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalTime

class TaskTimeChangeHandler(private val viewModel: HabitViewModel, private val task: Task, private val kind: Int) : Function1<Int, Unit> {
  override fun invoke(t: Int) {
    viewModel.updateTask(task.copy(dueTime= LocalTime.of(
              t / 60,
              t % 60
          )))
  }
}
