package app.task.ui

import java.time.LocalDate

/** Follows [dayClock]'s date, handing each change and the date before it to [onDayChanged]. */
suspend fun PlannerViewModel.collectTasksFlow() {
  // The first collected value is normally this same one, so the first call can see previous equal
  // to current.
  var previous = dayClock.dateFlowState.value
  dayClock.dateFlowState.collect { current ->
    onDayChanged(previous, current)
    previous = current
  }
}

/** When the day changes, the selected day follows today only if it still showed the old day. */
private fun PlannerViewModel.onDayChanged(previous: LocalDate, current: LocalDate) {
  if (selectedDate.value == previous) selectedDate.value = current
}
