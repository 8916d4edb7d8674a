package app.task.ui

/** Reloads [goalsState] with the user's groups from [groupRepository], falling back to an empty list when loading fails. */
suspend fun PlannerViewModel.loadGoals() {
  // Any failure, not only an empty result, leaves the goals list empty.
  goalsState.value = runCatching { groupRepository.listMyGroups() }.getOrDefault(emptyList())
}
