/*
 * Draws one selectable group row whose check mark depends on whether the group's id appears in the
 * selection list.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.RemoteGroup

/**
 * One row of a group list: name and member count, with a check mark when the group's id is among
 * [selectedIds].
 */
@Composable
internal fun RemoteGroupListItem(group: RemoteGroup, selectedIds: List<*>) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the text column take the free width, which pushes the check mark to the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text(group.name, style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.grp_member_count, group.memberCount), style = MaterialTheme.typography.bodySmall)
        }
        // The in check uses the list's contains and so compares ids with equals; the list must
        // hold ids of the same type as group.id to match.
        if (group.id in selectedIds) {
            Text("✓", color = MaterialTheme.colorScheme.primary)
        }
    }
}
