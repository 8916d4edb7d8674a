/*
 * One task as shown on a given day, with completion, overdue and missed-occurrence state.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

data class DayTaskItem(
  val task: Task,
  val doneToday: Boolean,
  val timeLabel: String?,
  val isOverdue: Boolean,
  val day: LocalDate,
  val occurrenceDate: LocalDate,
  val missedCount: Long,
)
