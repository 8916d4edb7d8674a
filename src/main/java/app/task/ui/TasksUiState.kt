/*
 * Snapshot of the Tasks screen for one date: day schedule, goals, later lists, groups and today's
 * busy intervals.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

data class TasksUiState(
  val date: LocalDate,
  val isToday: Boolean,
  val daySchedule: List<DayTaskItem>,
  val goals: List<GoalItem>,
  val upcoming: List<Task>,
  val soon: SoonLayoutState,
  val someday: List<Task>,
  val isLoading: Boolean,
  val myGroups: List<Any>,
  val busyToday: List<app.schedule.BusyInterval>,
)
