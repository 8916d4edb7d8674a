package app.grove.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.group.viewmodel.MetricLabelContent
import app.group.viewmodel.SharedHabitCard
import app.challenges.ContentLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import com.calrotix.app.R
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.GroupRole
import com.calrotix.app.domain.model.SharedHabit

/** Shared helpers of the app's screens. */
object ComposeUiHelpers {
    /** A short text for a failed call, shown under the screen's own message. */
    @JvmStatic
    fun errorMessage(error: Throwable): String = error.localizedMessage ?: error.javaClass.simpleName

    /** Goal of a group challenge or bet: one chip per metric, then the target and the days. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    fun ChallengeMetricFields(
        metric: ChallengeMetric,
        onMetricChange: (ChallengeMetric) -> Unit,
        target: String,
        onTargetChange: (String) -> Unit,
        days: String,
        onDaysChange: (String) -> Unit,
    ) {
        // One chip per metric, in entries order (ContentLambda kind 3).
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), content = ContentLambda(3, metric, onMetricChange) as @Composable FlowRowScope.() -> Unit)
        OutlinedTextField(
            value = target,
            onValueChange = onTargetChange,
            label = MetricLabelContent(metric, 1) as @Composable () -> Unit,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        OutlinedTextField(
            value = days,
            onValueChange = onDaysChange,
            label = { Text(stringResource(R.string.grp_unit_days)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
    }

    /** The name of a member's role; null for ordinary members and unknown roles. */
    @JvmStatic
    @Composable
    fun roleLabel(role: GroupRole?): String? = when (role) {
        GroupRole.OWNER -> stringResource(R.string.grp_role_owner)
        GroupRole.MODERATOR -> stringResource(R.string.grp_role_moderator)
        else -> null
    }

    /** One figure of a member's day; a null count is shown as private. */
    @JvmStatic
    @Composable
    fun MemberCountLine(emoji: String, label: String, count: Int?) {
        val value = if (count == null) stringResource(R.string.grp_private) else stringResource(R.string.grp_minutes, count)
        Text("$emoji $label: $value", style = MaterialTheme.typography.bodyMedium)
    }

    /** Moderator switch for a member and the button that removes the member from the group. */
    @JvmStatic
    @Composable
    fun ModeratorRoleRow(name: String, role: GroupRole, onRoleChange: (GroupRole) -> Unit, onLeave: () -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.grp_role_moderator), Modifier.weight(1f))
            Switch(
                checked = role == GroupRole.MODERATOR,
                onCheckedChange = { onRoleChange(if (it) GroupRole.MODERATOR else GroupRole.MEMBER) },
            )
        }
        TextButton(onClick = onLeave) {
            Text(stringResource(R.string.grp_remove_member, name), color = MaterialTheme.colorScheme.error)
        }
    }

    /** A shared habit with each member's mark; [onToggleShared] gets the new done state of [userId]. */
    @JvmStatic
    @Composable
    fun HabitMemberRow(habit: SharedHabit, userId: String, onToggleShared: (Boolean) -> Unit, onRequestDelete: () -> Unit) {
        val done = habit.members.any { it.userId == userId && it.done }
        SharedHabitCard(habit, done, userId, onToggleShared, onRequestDelete, Modifier.padding(vertical = 4.dp))
    }

    /** A challenge proposed to the group, with its votes and the vote buttons (ContentLambda kind 2). */
    @JvmStatic
    @Composable
    fun ProposalCard(proposal: GroupChallengeProposal, onVote: (Boolean) -> Unit) {
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp), content = ContentLambda(2, proposal, onVote) as @Composable ColumnScope.() -> Unit)
    }

    /** A legal text of the `legal/{id}` route: its title, the text, and a way back. */
    @JvmStatic
    @Composable
    fun RawTextScreen(type: app.consent.ConsentType, onBack: () -> Unit) {
        val (title, text) = when (type) {
            app.consent.ConsentType.CONSENT -> R.string.legal_consent_title to R.string.legal_consent_text
            app.consent.ConsentType.PRIVACY -> R.string.legal_privacy_title to R.string.legal_privacy_text
        }
        Column(Modifier.fillMaxWidth().verticalScroll(androidx.compose.foundation.rememberScrollState()).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
                Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
            }
            Text(stringResource(text), style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * The sheet of one member's day (GroupMemberSheet, with the details already loaded): [activity]
     * on [date], where [isToday] blocks going further ahead, the member's [role] and, when
     * [canManageRoles], its controls.
     */
    @JvmStatic
    @Composable
    fun MemberDetailSheet(
        activity: com.calrotix.app.domain.model.MemberActivity?,
        date: java.time.LocalDate,
        isToday: Boolean,
        role: GroupRole?,
        canManageRoles: Boolean,
        onClose: () -> Unit,
        onPreviousDay: () -> Unit,
        onRoleChange: (GroupRole) -> Unit,
        onNextDay: () -> Unit,
        onLeave: () -> Unit,
    ) {
        app.group.viewmodel.GroupMemberSheet(activity, role, canManageRoles, onClose, onRoleChange, false, date, isToday, onPreviousDay, onNextDay, onLeave)
    }
}
