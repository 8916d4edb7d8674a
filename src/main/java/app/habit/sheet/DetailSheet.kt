/*
 * Runs the invite-join flow for a code from a join link as a sequence of dialogs driven by the
 * join state's phase. An effect submits a new code, another hands a joined group id to
 * ConsumePendingMessage, and a third watches phase changes to return from the account screen after
 * login. Effects are declared before the null-code return, so they stay active even when no dialog
 * is drawn. Every dismiss and cancel goes through close, which calls reset before onClose.
 */
package app.habit.sheet

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.ZeroArgCallbackAdapter
import app.group.viewmodel.ConsumePendingMessage
import app.invite.join.InviteJoinViewModel
import app.invite.join.DialogButtonContent
import app.invite.join.FailureKind
import app.invite.join.JoinStatus
import app.invite.join.JoinViewModel
import com.calrotix.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * Joining a group by the invite [code] of a join link. Without a login it sends the user to the
 * account screen and comes back up once logged in; after joining it opens the group. [onClose]
 * ends the join; nothing shows while [code] is null.
 */
@Composable
fun DetailSheet(
    code: String?,
    onClose: () -> Unit,
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    viewModel: JoinViewModel = viewModel(),
) {
    val join = viewModel.joinState
    // The holder itself, and not just its value, is passed on below so that the latest state can
    // be read later.
    val stateHolder = join.uiState.collectAsState()
    val state = stateHolder.value
    LaunchedEffect(code) {
        // The code is submitted only when it differs from the one already in the state.
        // Recomposing or coming back with the same code therefore does not submit it again, and a
        // null code submits nothing.
        if (code != null && code != join.state.value.code) join.submitCode(code)
    }
    // Once joined, the group opens and the handed-over id is cleared.
    val openGroup: (String) -> Unit = { id ->
        onClose()
        onNavigate("group/$id")
    }
    // The effect reruns each time joinedGroupId changes, handing the state, openGroup and the view
    // model to ConsumePendingMessage.
    LaunchedEffect(state.joinedGroupId, block = ConsumePendingMessage(stateHolder, openGroup, viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Back from the account screen once the login there moved the join on.
    val previousPhase = remember { mutableStateOf(state.phase) }
    LaunchedEffect(state.phase) {
        // Only the WAITING_LOGIN to CONFIRM step navigates up. For example, NEEDS_LOGIN, then the
        // login tap sets WAITING_LOGIN and opens "account", and once the phase turns CONFIRM the
        // user is sent back. WAITING_LOGIN to FAILED stays put.
        if (previousPhase.value == JoinStatus.WAITING_LOGIN && state.phase == JoinStatus.CONFIRM) onNavigateUp()
        // This is updated after the check, so each transition is compared once against the phase
        // before it.
        previousPhase.value = state.phase
    }
    if (code == null) return
    // Remembered per join instance, so the same adapter is reused across recompositions.
    val reset = remember(join) { ZeroArgCallbackAdapter(0, join, InviteJoinViewModel::class.java, "reset", "reset()V", 0, 12) }
    val close: () -> Unit = {
        reset.invoke()
        onClose()
    }
    val title: @Composable () -> Unit = { Text(stringResource(R.string.grp_invite_code, code)) }
    val cancel: @Composable () -> Unit = { TextButton(onClick = close) { DialogButtonContent.CANCEL.invoke(this) } }
    when (state.phase) {
        // The login button writes WAITING_LOGIN directly into join.state before navigating, which
        // arms the phase effect above.
        JoinStatus.NEEDS_LOGIN -> AlertDialog(
            onDismissRequest = close,
            title = title,
            text = { Text(stringResource(R.string.join_login_needed)) },
            confirmButton = {
                TextButton(onClick = {
                    join.state.value = state.copy(phase = JoinStatus.WAITING_LOGIN)
                    onNavigate("account")
                }) { DialogButtonContent.LOGIN.invoke(this) }
            },
            dismissButton = cancel,
        )
        JoinStatus.CONFIRM -> AlertDialog(
            onDismissRequest = close,
            title = title,
            text = { Text(stringResource(R.string.join_confirm)) },
            confirmButton = {
                val confirm = remember(join) { ZeroArgCallbackAdapter(0, join, InviteJoinViewModel::class.java, "confirm", "confirm()V", 0, 13) }
                TextButton(onClick = { confirm.invoke() }) { DialogButtonContent.JOIN_GROUP.invoke(this) }
            },
            dismissButton = cancel,
        )
        // While checking or joining there is no confirm action, only the shared cancel in the
        // confirm slot.
        JoinStatus.CHECKING, JoinStatus.JOINING -> AlertDialog(
            onDismissRequest = close,
            title = title,
            text = { CircularProgressIndicator() },
            confirmButton = cancel,
        )
        // NOT_FOUND gets a fixed message. Any other failure shows its detail, which is empty when
        // failure is null.
        JoinStatus.FAILED -> AlertDialog(
            onDismissRequest = close,
            title = title,
            text = {
                Text(
                    if (state.failure?.kind == FailureKind.NOT_FOUND) stringResource(R.string.grp_invite_not_found)
                    else state.failure?.detail.orEmpty()
                )
            },
            confirmButton = { TextButton(onClick = close) { DialogButtonContent.OK.invoke(this) } },
        )
        // No dialog shows in these phases, including while the user is away on the account screen.
        JoinStatus.IDLE, JoinStatus.WAITING_LOGIN -> Unit
    }
}
