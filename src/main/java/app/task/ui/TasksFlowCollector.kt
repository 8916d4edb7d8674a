package app.task.ui

/** Follows [taskStore]'s tasks, handing each change and the value before it to [onTasksChanged]. */
suspend fun PlannerViewModel.collectTasksFlow() {
  // The first collected value is normally this same one, so the first call can see previous equal
  // to current.
  var previous = taskStore.tasks.value
  taskStore.tasks.collect { current ->
    onTasksChanged(previous, current)
    previous = current
  }
}
