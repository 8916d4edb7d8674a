/*
 * Builds the groups list from four section callbacks. It calls them in a fixed order: header,
 * members, proposals, then bets. That order sets the order in which their items appear.
 */
package app.group.viewmodel

import androidx.compose.foundation.lazy.LazyListScope

class GroupsLazyColumnContent(
    private val headerSection: (Any) -> Unit,
    private val membersSection: (Any) -> Unit,
    private val proposalsSection: (Any) -> Unit,
    private val betsSection: (Any) -> Unit,
    private val kind:Int
) {
    operator fun invoke(scope: LazyListScope) {
        headerSection(scope)
        membersSection(scope)
        proposalsSection(scope)
        betsSection(scope)
    }
}
