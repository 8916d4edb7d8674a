/*
 * Pairs a goal task with counts of its done and total children.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task

data class GoalItem(
  val task: Task,
  val doneChildren: Int,
  val totalChildren: Int,
)
