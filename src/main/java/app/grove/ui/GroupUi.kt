/*
 * Renders one group's detail page and its invite sheet. GroupDetailScreen loads the group by
 * handing the route's id to the view model. It mirrors the view model's ui state into a local
 * MutableState that the header, member, proposal and bet sections all read, then passes those four
 * section builders to GroupsLazyColumnContent. Local flags decide which overlays are drawn after
 * the list: the member-day sheet, the edit dialog, the bet dialog, the leave-or-delete dialog and
 * the invite sheet. A second view model holding the user's group list is watched, so the screen
 * closes itself once this group drops out of that list.
 */
package app.grove.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.account.StateSetterLambda
import app.account.TwoArgActionHandler
import app.account.ZeroArgCallbackAdapter
import app.group.viewmodel.GroupForm
import app.group.viewmodel.GroupSectionContent
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.GroupsLazyColumnContent
import app.group.viewmodel.LocalShowBets
import app.group.viewmodel.ProposalsAndBetsContent
import app.group.viewmodel.challengeConfirmButton
import app.group.viewmodel.challengeFormContent
import app.group.viewmodel.groupHeaderActions
import app.group.viewmodel.placeChallengeBet
import app.group.viewmodel.removeMemberAction
import app.group.viewmodel.shareHabit
import app.group.viewmodel.updateMember
import app.invite.join.JoinScreenContent
import app.invite.join.LoadJoinStateLambda
import app.util2.GroupFormDialog
import app.util2.LeaveOrDeleteDialog
import com.calrotix.app.BuildConfig
import com.calrotix.app.R
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.GroupRole
import com.calrotix.app.domain.model.RemoteGroup
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * One group: its members and their roles, today's leaderboard, the shared habits, the day's
 * activity (a member's day opens from it), the challenge proposals and the bets; the header leaves
 * the group, edits it and shows its invite.
 */
@Composable
fun GroupDetailScreen(groupId: String, onBack: () -> Unit, viewModel: GroupViewModel2) {
    // The user's groups, which leaving or deleting this one goes through.
    val groups = hiltViewModel<GroupViewModel>()
    // Keyed on groupId, so the id is written to inviteCode and submitted on first composition and
    // again only when the route's id changes.
    LaunchedEffect(groupId) {
        viewModel.inviteCode = groupId
        viewModel.submitInviteCode()
    }
    // The header actions and the rows read the state through a MutableState that follows the view model.
    val state = remember { mutableStateOf(viewModel.uiState.value) }
    // Each emission of uiState replaces the local state's value. Because the effect is keyed on
    // the view model, the collector restarts only if a different view model is passed in.
    LaunchedEffect(viewModel) { viewModel.uiState.collect { state.value = it } }
    // s is read during composition, so the section lambdas built below capture the state as of
    // this composition and are rebuilt on the next one.
    val s = state.value
    val showLeave = remember { mutableStateOf(false) }
    val showEdit = remember { mutableStateOf(false) }
    val showInvite = remember { mutableStateOf(false) }
    val leaving = remember { mutableStateOf<RemoteGroup?>(null) }
    // When the header sets showLeave, this effect copies the current group into leaving, which
    // opens LeaveOrDeleteDialog below. It then clears the flag so a later request fires the effect
    // again; if s.group is still null, no dialog opens.
    LaunchedEffect(showLeave.value) {
        if (showLeave.value) leaving.value = s.group
        showLeave.value = false
    }
    // Once the group has left the user's list (left or deleted here), the screen closes.
    val listed = groups.state.collectAsState().value.groups.any { it.id == groupId }
    // wasListed starts false, so a group that has not yet appeared in the list never closes the
    // screen. Only a change of listed from true to false calls onBack: the list loading with the
    // group goes from false to true, and leaving it goes from true to false.
    val wasListed = remember { mutableStateOf(false) }
    LaunchedEffect(listed) {
        if (wasListed.value && !listed) onBack()
        wasListed.value = listed
    }
    // These form fields serve the shared-habit row and the bet dialog. They live in this
    // composable, so they keep their values while the dialog closes and reopens; the metric starts
    // at focus minutes and target and days start empty.
    val habitTitle = remember { mutableStateOf("") }
    val goalTitle = remember { mutableStateOf("") }
    val metric = remember { mutableStateOf(ChallengeMetric.FOCUS_MINUTES) }
    val target = remember { mutableStateOf("") }
    val days = remember { mutableStateOf("") }
    val opponent = remember { mutableStateOf<String?>(null) }
    val showBets = remember { mutableStateOf(false) }
    // The list's four sections in GroupsLazyColumnContent's order; the shared habits and the day's
    // activity (GroupSectionContent) follow the members.
    val header: (Any) -> Unit = { scope -> (scope as LazyListScope).item(key = "head") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("←") }
            // The title is empty until the group has loaded.
            Text(s.group?.name.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            Row(Modifier.testTag("group_actions")) { groupHeaderActions(state, showLeave, showEdit).invoke(this) }
        }
        // The description line appears only when the description is present and not blank.
        s.group?.description?.takeIf { it.isNotBlank() }?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        // The invite code and its QR button appear only once the group has loaded.
        s.group?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.grp_invite_code, it.inviteCode), Modifier.weight(1f))
                TextButton(onClick = { showInvite.value = true }) { Text(stringResource(R.string.grp_qr_show)) }
            }
        }
        // The generic failure line shows only when an action failed and hasError is false.
        if (s.actionFailed && !s.hasError) Text(stringResource(R.string.grp_error_generic), color = MaterialTheme.colorScheme.error)
    } }
    val members: (Any) -> Unit = { scope ->
        with(scope as LazyListScope) {
            // Member keys carry the "member-" prefix, so they cannot collide with fixed keys such
            // as "head" or "habit-add" in the same list.
            items(s.members, key = { "member-" + it.userId }) { member ->
                Row(Modifier.fillMaxWidth().testTag("member_" + member.userId), verticalAlignment = Alignment.CenterVertically) {
                    Text("${member.emoji} ${member.displayName}", Modifier.weight(1f))
                    // Owners and moderators get a role tag in the primary color; roleLabel returns
                    // null for everyone else, so nothing is drawn for them.
                    ComposeUiHelpers.roleLabel(member.role)?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
                }
            }
            // Today's leaderboard and, while the group reports an error, the error line below it.
            StateSetterLambda(state, 9).invoke(this)
            StateSetterLambda(state, 10).invoke(this)
            // The + button is enabled only for a non-blank title. It shares that title with a
            // fixed seedling emoji, then clears the field for the next habit.
            item(key = "habit-add") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(habitTitle.value, { habitTitle.value = it }, Modifier.weight(1f).testTag("shared_habit_title"), singleLine = true)
                    TextButton(enabled = habitTitle.value.isNotBlank(), onClick = {
                        viewModel.shareHabit(habitTitle.value, "🌱")
                        habitTitle.value = ""
                    }) { Text("+") }
                }
            }
            GroupSectionContent(state, viewModel, 0).invoke(this)
            // Tapping a member's activity opens that member's day.
            GroupSectionContent(state, viewModel, 1).invoke(this)
        }
    }
    // Proposals and bets both come from ProposalsAndBetsContent: kind 0 for proposals and kind 1
    // for bets, each handed the same state twice.
    val proposals: (Any) -> Unit = { scope ->
        ProposalsAndBetsContent(state, state, viewModel, 0).invoke(scope as LazyListScope)
    }
    val bets: (Any) -> Unit = { scope -> ProposalsAndBetsContent(state, state, viewModel, 1).invoke(scope as LazyListScope) }
    // The bets title's "New bet" button (BetsTitle) opens the challenge dialog below.
    CompositionLocalProvider(LocalShowBets provides showBets) {
        // The section lambdas take their scope as Any and cast it back to LazyListScope, so they
        // must only ever be invoked from inside this LazyColumn.
        LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            GroupsLazyColumnContent(header, members, proposals, bets, 0).invoke(this)
        }
    }
    // The member sheet shows while memberDetailUserId is set. isToday holds when the shown day is
    // not before today. The three day and close callbacks are remembered per view model, so they
    // are not rebuilt on every recomposition. The moderator switch becomes a boolean flag for
    // updateMember, and removal is launched in the view model's scope.
    s.memberDetailUserId?.let { userId ->
        ComposeUiHelpers.MemberDetailSheet(
            s.memberDetailActivity, s.memberDetailDay, !s.memberDetailDay.isBefore(LocalDate.now()),
            s.findMemberRole(userId), s.canManageMember(userId),
            onClose = remember(viewModel) { ZeroArgCallbackAdapter(0, viewModel, GroupViewModel2::class.java, "closeMemberDetail", "closeMemberDetail()V", 0, 10) as () -> Unit },
            onPreviousDay = remember(viewModel) { ZeroArgCallbackAdapter(0, viewModel, GroupViewModel2::class.java, "previousDay", "previousDay()V", 0, 8) as () -> Unit },
            onRoleChange = { role -> viewModel.viewModelScope.launch { viewModel.updateMember(userId, role == GroupRole.MODERATOR) } },
            onNextDay = remember(viewModel) { ZeroArgCallbackAdapter(0, viewModel, GroupViewModel2::class.java, "nextDay", "nextDay()V", 0, 9) as () -> Unit },
            onLeave = { viewModel.viewModelScope.launch { viewModel.removeMemberAction(userId) } },
        )
    }
    if (showEdit.value) {
        // The edit dialog is drawn only once the group has loaded, prefilled with its current name
        // and description.
        s.group?.let { GroupFormDialog(GroupForm(it.name, it.description), R.string.grp_edit, R.string.grp_save, showEdit, TwoArgActionHandler<String, String>(1, showEdit, viewModel)) }
    }
    if (showBets.value) {
        // The form's chips name the other members; a bet goes to the chosen one's id. Empty target
        // counts as 0 and empty duration as 7 days, as the confirm button's action does.
        val others = s.members.filter { it.userId != s.myUserId }
        // Confirm is built by challengeConfirmButton from the goal fields. The dismiss slot serves
        // as the "New bet" button, enabled only once an opponent is chosen. The chosen display
        // name is matched back to a member's id, and with no match the id passed is empty.
        AlertDialog(
            onDismissRequest = { showBets.value = false },
            confirmButton = challengeConfirmButton(viewModel, goalTitle, metric, target, days, showBets),
            dismissButton = {
                TextButton(enabled = opponent.value != null, onClick = {
                    val opponentId = others.firstOrNull { it.displayName == opponent.value }?.userId.orEmpty()
                    viewModel.placeChallengeBet(goalTitle.value, opponentId, metric.value, target.value.toIntOrNull() ?: 0, days.value.toIntOrNull() ?: 7)
                    showBets.value = false
                }) { Text(stringResource(R.string.grp_bets_new)) }
            },
            text = challengeFormContent(goalTitle, ArrayList(others.map { it.displayName }), opponent, metric, target, days),
            // Sized by itself, as GroupFormDialog: the platform's dialog width keeps re-measuring
            // its text fields under the host.
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }
    // While leaving holds a group, LeaveOrDeleteDialog gets that group, the state it clears and
    // the groups view model.
    leaving.value?.let { LeaveOrDeleteDialog(it, leaving, groups) }
    // The invite sheet needs the loaded group; closing it clears showInvite.
    if (showInvite.value) s.group?.let { InviteSheet(it) { showInvite.value = false } }
}

/** The invite sheet of [group] (JoinScreenContent): its code, the QR card, sharing the card and copying the link. */
@Composable
private fun InviteSheet(group: RemoteGroup, onClose: () -> Unit) {
    val context = LocalContext.current
    // Everything after the base URL's last slash is dropped before "/join/" and the code are
    // appended, so a base ending in "/v1" yields ".../join/ABC" for code ABC.
    val link = BuildConfig.GROVE_BASE_URL.substringBeforeLast('/') + "/join/" + group.inviteCode
    val codeLine = stringResource(R.string.grp_invite_code, group.inviteCode)
    val footer = stringResource(R.string.grp_qr_footer)
    // produceState starts at null and reruns its producer whenever link changes, so the card is
    // null until the producer has built it.
    val card = produceState<Bitmap?>(null, link) { LoadJoinStateLambda(context, group.name, codeLine, "", footer, link)(this) }
    Dialog(onDismissRequest = onClose) {
        // The dialog content gets the code, the card state, the share texts, the clipboard, the
        // link, the copied message and the close action.
        JoinScreenContent(
            group.inviteCode, card as MutableState<Bitmap?>, context,
            stringResource(R.string.grp_qr_share), stringResource(R.string.grp_qr_share_error), link,
            LocalClipboardManager.current, link, stringResource(R.string.grp_qr_link_copied), onClose,
        )
    }
}
