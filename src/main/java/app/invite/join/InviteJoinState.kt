/*
 * Immutable snapshot of the invite flow: code, phase, joined group and failure.
 */
package app.invite.join

data class InviteJoinState(
    val code: String? = null,
    val phase: JoinStatus = JoinStatus.IDLE,
    val joinedGroupId: String? = null,
    val failure: InviteFailure? = null,
)
