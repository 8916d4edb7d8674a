/*
 * Handles text submitted in an hour slot. It builds a task from the parsed text on the selected
 * date, saves it in the view model's scope, and reports the result through showQuickAddResult with
 * handlers bound to that same task.
 */
package app.habit.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import app.schedule.TimeParser
import app.today.showQuickAddResult
import com.calrotix.app.domain.model.Task
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskTitleSubmitHandler(private val viewModel: HabitViewModel, private val scope: CoroutineScope, private val tasks : List<Task>,
                             private val snackbarHost: SnackbarHostState, private val context: Context) : Function2<String, Int, Unit> {
  override fun invoke(text: String, minutes: Int) {
    // The tapped slot is the default time, for example 570 gives 09:30; a time parsed from the
    // text replaces it.
    var time: LocalTime? = LocalTime.of(minutes / 60, minutes % 60)

    val parsed = TimeParser.parse(text)
    if (parsed.time != null) time = parsed.time
    val title = parsed.title.trim()
    // A title that is blank after trimming creates no task, and no snackbar is shown.
    val scheduledTask = if (title.isNotEmpty()) {
      val task = Task(
        title = title,
        dueDate = viewModel.dateStore.selectedDate.value,
        dueTime = time,
        durationMinutes =if (time != null) parsed.durationMinutes else null
      )
      viewModel.viewModelScope.launch { viewModel.addTask(task) }
      task
    } else null

    // The time is converted back to minutes of the day as hour * 60 + minute, the same scale as
    // the minutes argument, so 09:30 is passed as 570.
    scheduledTask?.let {showQuickAddResult(
      scope,
      tasks,
      snackbarHost,
      context,
      it.id,
      time?.let { t -> t.hour * 60 + t.minute },
      parsed.durationMinutes,
      TaskTimeChangeHandler(viewModel, it, 1),
      TaskActionRunner(viewModel, it, 1),
      false)

    }
  }
}
