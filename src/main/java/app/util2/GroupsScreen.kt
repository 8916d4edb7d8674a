package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupsEmptyContent
import app.invite.join.JoinLinkParser
import com.calrotix.app.R
import kotlinx.coroutines.launch

/** The user's groups: open one, create one, join one by its code or link, leave or delete one. */
@Composable
fun GroupsScreen(onBack: () -> Unit, onOpenGroup: (String) -> Unit, onLogin: () -> Unit, viewModel: GroupViewModel) {
    val state by viewModel.state.collectAsState()
    val name = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text("←") }
        Text(stringResource(R.string.grp_my_groups), style = MaterialTheme.typography.titleLarge)
        if (state.needsLogin) {
            Button(onClick = onLogin) { GroupsEmptyContent(6).invoke(this) }
        }
        if (state.inviteNotFound) GroupsEmptyContent(4).invoke(Unit)
        if (state.hasError || state.isOffline) GroupsEmptyContent(5).invoke(Unit)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(name.value, { name.value = it }, Modifier.weight(1f).testTag("group_name"), singleLine = true)
            TextButton(enabled = name.value.isNotBlank(), onClick = {
                viewModel.viewModelScope.launch { viewModel.addGroup(name.value) }
                name.value = ""
            }) { Text("+") }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(code.value, { code.value = it }, Modifier.weight(1f).testTag("group_code"), singleLine = true)
            TextButton(enabled = code.value.isNotBlank(), onClick = {
                val raw = code.value
                viewModel.viewModelScope.launch { viewModel.joinGroup(JoinLinkParser.parseJoinCode(raw) ?: raw) }
            }) { Text(stringResource(R.string.grp_join)) }
        }
        if (state.loading) CircularProgressIndicator()
        if (!state.loading && state.groups.isEmpty()) Text(stringResource(R.string.grp_empty))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items(state.groups, key = { it.id }) { group ->
                Row(Modifier.fillMaxWidth().clickable { onOpenGroup(group.id) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(group.name, style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.grp_member_count, group.memberCount), style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.grp_invite_code, group.inviteCode), style = MaterialTheme.typography.bodySmall)
                    }
                    // The owner deletes the group for everyone; any other member leaves it.
                    TextButton(onClick = {
                        viewModel.viewModelScope.launch { if (group.isOwner) viewModel.deleteGroup(group.id) else viewModel.leaveGroup(group.id) }
                    }) { Text(stringResource(if (group.isOwner) R.string.grp_delete_title else R.string.grp_leave_title)) }
                }
            }
        }
    }
}
