/*
 * Removes the group from uiState first and deletes it remotely afterwards. The compareAndSet loop
 * retries until no concurrent update intervened.
 */
package app.group.viewmodel

import app.data.repository.RemoteRepository

internal class GroupDeleteJob(
    private val viewModel: GroupViewModel,
    private val id: String,
  ) {
  suspend operator fun invoke() {
    var old: RemoteGroupsUiState
    var new: RemoteGroupsUiState
    do {
      old = viewModel.uiState.value
      new = old.copy(groups = old.groups.filter { group -> group.id != id })
    } while (!viewModel.uiState.compareAndSet(old, new))

    try {
      (viewModel.repository as RemoteRepository).api.deleteGroup(id)
    } catch (e: Throwable) {
      // The group removed above is not put back here; recovery is left to refresh().
      viewModel.refresh()
    }
  }
}
