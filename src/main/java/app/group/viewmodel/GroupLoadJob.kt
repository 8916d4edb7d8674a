/*
 * Joins by trimmed code or id, then adds the group. Failures propagate uncaught.
 */
package app.group.viewmodel

import com.calrotix.app.domain.model.RemoteGroup

internal class GroupLoadJob(
    private val viewModel: GroupViewModel,
    val inviteCodeOrId: String,
  ) {
  suspend operator fun invoke(): RemoteGroup {
    val group = viewModel.repository.joinGroup(inviteCodeOrId.trim())
    viewModel.addGroup(group)
    return group
  }
}
