/*
 * Shows one group member's activity for a chosen day in a modal bottom sheet. The top holds the
 * member's emoji, name and optional role label, followed by a row for stepping between days, then
 * either a loading spinner or the focus minutes, sport minutes and habit names, and finally role
 * controls when allowed. The composable keeps no state of its own. The day, the loading flag and
 * the member data all come from the caller, and the arrows and the role and leave actions only
 * report back through callbacks, so the caller must pass new values for the sheet to change.
 * Dismissing the sheet calls onClose.
 */
package app.group.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.grove.ui.ComposeUiHelpers
import app.ui.theme.MaxContentWidth
import com.calrotix.app.R
import com.calrotix.app.domain.model.GroupRole
import com.calrotix.app.domain.model.MemberActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * A null today leaves the name blank and uses the fallback emoji. lastActivityDate only drives the
 * centred day label, while isToday alone decides whether the forward arrow is enabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupMemberSheet(
    today: MemberActivity?,
    role: GroupRole?,
    canManageRoles: Boolean,
    onClose: () -> Unit,
    onRoleChange: (GroupRole) -> Unit,
    isLoadingDetails: Boolean,
    lastActivityDate: LocalDate,
    isToday: Boolean,
    onPreviousDay: () -> Unit,
    onNextDay: () -> Unit,
    onLeave: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onClose) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.widthIn(max = MaxContentWidth).padding(horizontal = 20.dp, vertical = 8.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null activity, a null emoji or a blank or whitespace-only emoji all fall
                    // back to a fixed emoji, so the header never shows an empty slot.
                    val safeEmoji = today?.emoji?.takeIf { it.isNotBlank() } ?: "🌱"
                    Text(
                        text = safeEmoji,
                        fontSize = 24.sp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the name column all the row width left after the emoji and
                    // the spacer, so long names stay beside the emoji.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = today?.displayName ?: "",
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // The role line is emitted only when roleLabel returns non-null text for
                        // the given role, so no empty row is reserved otherwise.
                        ComposeUiHelpers.roleLabel(role)?.let { roleText ->
                            Text(
                                text = roleText,
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Переключение дня
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onPreviousDay) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                    }
                    // Локализованная относительная дата
                    val daysDiff = ChronoUnit.DAYS.between(LocalDate.now(), lastActivityDate).toInt()
                    // daysDiff is negative for past dates because it counts from the device's
                    // current date to lastActivityDate. It is 0 for today and -1 for yesterday.
                    // Three days back gives -3, which falls in -6..-2 and passes 3 into the "days
                    // ago" string. Seven or more days back, or any future date, uses a
                    // day-plus-short-month format in the default locale.
                    val relativeDate = when {
                        daysDiff == 0 -> stringResource(R.string.today_today)
                        daysDiff == -1 -> stringResource(R.string.today_yesterday)
                        daysDiff in -6..-2 -> stringResource(R.string.today_days_ago, -daysDiff)
                        else -> lastActivityDate.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))
                    }
                    Text(
                        text = relativeDate,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // When isToday is true the button is disabled, so onNextDay cannot fire.
                    // Because the tint is set explicitly, it is dimmed by hand to 38% alpha to
                    // match that disabled state.
                    IconButton(
                        onClick = onNextDay,
                        enabled = !isToday,
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = if (isToday) LocalContentColor.current.copy(alpha = 0.38f) else LocalContentColor.current,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Only the statistics block is swapped for the spinner. The header, the day row
                // and the role controls stay visible while details load.
                if (isLoadingDetails) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // Используем локализованные строки и единый формат
                    ComposeUiHelpers.MemberCountLine(emoji = "⏳", label = stringResource(R.string.grp_focus_label), count = today?.focusMinutes)
                    Spacer(modifier = Modifier.height(8.dp))
                    ComposeUiHelpers.MemberCountLine(emoji = "🏃", label = stringResource(R.string.grp_sport_label), count = today?.sportMinutes)

                    // Привычки
                    val habitNames = today?.habitNames.orEmpty()
                    // The whole habit section, label included, is skipped when the activity is
                    // null or lists no habits. Otherwise the names appear as a single
                    // comma-separated line.
                    if (habitNames.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = stringResource(R.string.grp_habit_names_label),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Text(
                            text = habitNames.joinToString(", "),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }

                // Управление ролью
                if (canManageRoles && role != null) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Role controls need both the caller's permission and a known role. The name
                    // given to them falls back to an empty string when there is no activity.
                    ComposeUiHelpers.ModeratorRoleRow(
                        name = today?.displayName ?: "",
                        role = role,
                        onRoleChange = onRoleChange,
                        onLeave = onLeave,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
