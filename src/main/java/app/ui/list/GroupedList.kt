/*
 * Builds a single lazy column. The search field comes first, then for each non-null group key a
 * clickable header followed by its matching members, then the matching ungrouped items. Headers
 * always show, even when none of their members match. Nothing here hides members: a header tap
 * only reports the group to onGroupToggle, and an entry tap reports the entry to onItemClick.
 */
package app.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A list [width] wide with a search field on top: each entry of [groups] (a group and its members)
 * under a header that a tap toggles, then the [items] outside any group. Only entries whose text
 * contains [query] are listed.
 */
@Composable
fun GroupedList(
    listState: LazyListState,
    groups: Map<*, *>,
    items: List<*>,
    width: Dp,
    query: String,
    onQueryChange: (String) -> Unit,
    onItemClick: (Any) -> Unit,
    onGroupToggle: (Any) -> Unit,
) {
    LazyColumn(state = listState, modifier = Modifier.width(width)) {
        item {
            OutlinedTextField(value = query, onValueChange = onQueryChange, singleLine = true, modifier = Modifier.fillMaxWidth())
        }
        // A blank query matches everything; otherwise the entry's toString must contain the query,
        // ignoring case, so "ap" matches "Apple".
        fun matches(entry: Any) = query.isBlank() || entry.toString().contains(query, ignoreCase = true)
        // A null group key is skipped together with its members, a members value that isn't a List
        // gives no members, and null members are dropped.
        groups.forEach { (group, members) ->
            if (group == null) return@forEach
            item {
                Text(
                    group.toString(),
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.fillMaxWidth().clickable { onGroupToggle(group) }.padding(8.dp),
                )
            }
            (members as? List<*>).orEmpty().filterNotNull().filter(::matches).forEach { member ->
                item { Text(member.toString(), Modifier.fillMaxWidth().clickable { onItemClick(member) }.padding(8.dp)) }
            }
        }
        // Ungrouped items come after every group and pass through the same filter.
        items.filterNotNull().filter(::matches).forEach { entry ->
            item { Text(entry.toString(), Modifier.fillMaxWidth().clickable { onItemClick(entry) }.padding(8.dp)) }
        }
    }
}
