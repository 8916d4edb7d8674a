/*
 * Immutable snapshot of members, proposals and bets, plus the current user's display name.
 */
package app.group.viewmodel

data class GroupsUiState(
    val members: List<Any>,
    val proposals: List<Any>,
    val bets: List<Any>,
    val myName: String
)
