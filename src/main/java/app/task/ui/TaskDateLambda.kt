/*
 * Supplies initial Compose state for a task's date selection. Kind 0 gives the task's due date,
 * falling back to date, and any other kind gives the selection code listed below.
 */
package app.task.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

class TaskDateLambda(val task: Task?, val date: LocalDate?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return mutableStateOf(task?.dueDate ?: date)
            else -> {
                val today = LocalDate.now()
                // 0 = today, 1 = tomorrow, 2 = other date, 3 = no date, 4 = multi-day
                val selection = if (task == null) when (date) {
                    today -> 0
                    today.plusDays(1) -> 1
                    else -> 2
                }
                else when {
                    task.isMultiDay -> 4
                    // A recurring task without a due date counts as today rather than as having no
                    // date.
                    task.dueDate == null -> if (!task.isRecurring) 3 else 0
                    task.dueDate == today -> 0
                    task.dueDate == today.plusDays(1) -> 1
                    else -> 2
                }
                return mutableIntStateOf(selection)
            }
        }
    }
}
