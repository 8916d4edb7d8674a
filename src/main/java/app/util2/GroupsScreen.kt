/*
 * Shows the signed-in user's groups from GroupViewModel's state flow. It keeps three pieces of
 * screen state in remember: the typed code, whether the create dialog is open, and the group
 * waiting for confirmation. Joining runs the typed text through JoinLinkParser and calls joinGroup
 * in the view model's scope. The create dialog and the leave-or-delete dialog are drawn after the
 * main column only while their state is set, and each one closes by resetting that same state.
 */
package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import app.account.ScreenContent
import app.account.OneArgCallbackAdapter
import app.account.TwoArgActionHandler
import app.challenges.ContentLambda
import app.group.viewmodel.ConsumeMessageCoroutine
import app.group.viewmodel.GroupDialogLambda
import app.group.viewmodel.GroupForm
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupsEmptyContent
import app.invite.join.JoinLinkParser
import com.calrotix.app.R
import com.calrotix.app.domain.model.RemoteGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The user's groups: open one, create one, join one by its code or link, leave or delete one. */
@Composable
fun GroupsScreen(onBack: () -> Unit, onOpenGroup: (String) -> Unit, onLogin: () -> Unit, viewModel: GroupViewModel) {
    // The State holder is kept, not only its value, because the join effect is handed the holder.
    // The value below is a snapshot for this composition only.
    val stateHolder = viewModel.state.collectAsState()
    val state = stateHolder.value
    // The code is not cleared after a join, so the typed text stays in the field.
    val code = remember { mutableStateOf("") }
    val creating = remember { mutableStateOf(false) }
    // The group whose leaving (or, for its owner, deleting) waits for confirmation.
    val pending = remember { mutableStateOf<RemoteGroup?>(null) }
    // A group joined by its code opens once.
    LaunchedEffect(state.joinedGroupId, block = ConsumeMessageCoroutine(stateHolder, onOpenGroup, viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Messages, the join row and the list are stacked in one column with an 8dp gap.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text("←") }
        Text(stringResource(R.string.grp_my_groups), style = MaterialTheme.typography.titleLarge)
        // The login button sits on top of the rest of the screen without replacing it.
        if (state.needsLogin) {
            Button(onClick = onLogin) { GroupsEmptyContent(6).invoke(this) }
        }
        // The not-found and error checks are separate conditions, so both messages can show at
        // once.
        if (state.inviteNotFound) GroupsEmptyContent(4).invoke(Unit)
        if (state.hasError || state.isOffline) GroupsEmptyContent(5).invoke(Unit)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The test tag "group_code" is how UI tests find this field.
            OutlinedTextField(code.value, { code.value = it }, Modifier.weight(1f).testTag("group_code"), singleLine = true)
            // The button is disabled for blank or whitespace-only text. The text is captured at
            // the moment of the click. When parseJoinCode returns null, the raw text is sent to
            // joinGroup exactly as typed.
            TextButton(enabled = code.value.isNotBlank(), onClick = {
                val raw = code.value
                viewModel.viewModelScope.launch { viewModel.joinGroup(JoinLinkParser.parseJoinCode(raw) ?: raw) }
            }) { Text(stringResource(R.string.grp_join)) }
        }
        OutlinedButton(onClick = { creating.value = true }) { Text(stringResource(R.string.grp_new)) }
        // The empty message shows only when loading is false, so it never appears together with
        // the loading content.
        if (state.loading) GroupsEmptyContent(2).invoke(Unit)
        if (!state.loading && state.groups.isEmpty()) GroupsEmptyContent(3).invoke(Unit)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by group id, which keeps each card's identity when the list changes.
            // Ids must be unique, because a lazy list rejects duplicate keys.
            items(state.groups, key = { it.id }) { group ->
                // Name, description, members and code, and the leave (or delete) button that asks first.
                Card(Modifier.fillMaxWidth().clickable { onOpenGroup(group.id) }, content = ContentLambda(6, group, pending) as @Composable ColumnScope.() -> Unit)
            }
        }
    }
    // A new GroupForm("", "") is passed on every composition. The dialog remembers only the first
    // one while it stays open, and closing it drops the form, so the next open starts with empty
    // fields.
    if (creating.value) {
        GroupFormDialog(GroupForm("", ""), R.string.grp_new, R.string.grp_create, creating, TwoArgActionHandler<String, String>(2, creating, viewModel))
    }
    // The dialog shows whenever pending holds a group. Any dismissal sets pending back to null.
    pending.value?.let { LeaveOrDeleteDialog(it, pending, viewModel) }
}

/** Asks before [group] is left or, by its owner, deleted; the confirm (ScreenContent kind 6) clears [pending]. */
@Composable
fun LeaveOrDeleteDialog(group: RemoteGroup, pending: MutableState<RemoteGroup?>, viewModel: GroupViewModel) {
    // Tapping outside or tapping the cancel button only clears pending, so the group is neither
    // left nor deleted.
    AlertDialog(
        onDismissRequest = { pending.value = null },
        title = GroupDialogLambda(group, 0) as @Composable () -> Unit,
        text = GroupDialogLambda(group, 1) as @Composable () -> Unit,
        confirmButton = ScreenContent(group, viewModel, pending, 6) as @Composable () -> Unit,
        dismissButton = { TextButton(onClick = { pending.value = null }) { GroupsEmptyContent(0).invoke(this) } },
    )
}

/**
 * A group's name (up to 60 characters) and description (up to 500) in [form]; the confirm
 * (ScreenContent kind 5) hands both to [onSubmit], which closes the dialog through [open].
 */
@Composable
fun GroupFormDialog(form: GroupForm, title: Int, confirm: Int, open: MutableState<Boolean>, onSubmit: TwoArgActionHandler<String, String>) {
    // remember keeps the first form handed in while the dialog is composed. A different form
    // argument is ignored until the dialog leaves composition.
    val held = remember { form }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text(stringResource(title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keyed on held, so the setter lambdas are rebuilt only if the remembered form
                // changes.
                val setName = remember(held) { OneArgCallbackAdapter(1, held, GroupForm::class.java, "setName", "setName(Ljava/lang/String;)V", 0, 6) as (String) -> Unit }
                val setDescription = remember(held) { OneArgCallbackAdapter(1, held, GroupForm::class.java, "setDescription", "setDescription(Ljava/lang/String;)V", 0, 7) as (String) -> Unit }
                // The name field is single-line, while the description field below it wraps
                // freely. No length limit is applied here.
                OutlinedTextField(held.nameText.value, setName, Modifier.testTag("group_name"), label = { Text(stringResource(R.string.grp_name)) }, singleLine = true)
                OutlinedTextField(held.descriptionText.value, setDescription, Modifier.testTag("group_description"), label = { Text(stringResource(R.string.grp_description)) })
            }
        },
        confirmButton = ScreenContent(onSubmit, held, stringResource(confirm), 5) as @Composable () -> Unit,
        dismissButton = { TextButton(onClick = { open.value = false }) { GroupsEmptyContent(0).invoke(this) } },
        // A window of the platform's dialog width keeps re-measuring a text field under the
        // app's host (Robolectric, wider than 320dp); the dialog sizes itself instead.
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
