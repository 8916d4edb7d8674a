/*
 * Supplies composable content lambdas for group and task settings screens: each function takes
 * MutableState holders owned by the caller and returns a lambda meant to run inside a
 * LazyItemScope or FlowRowScope. Chips read those states to decide which one is selected and write
 * to them on click, so the UI recomposes from the caller's state alone. Chips for custom values
 * never write a value themselves; they only raise a dialog flag, and the caller must show that
 * dialog and store its result back into the same state.
 */
package app.group.viewmodel

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.task.ui.ReminderEditor.DEFAULT_REMINDER_TIMES as presetTimes
import com.calrotix.app.R
import com.calrotix.app.domain.model.TaskType
import java.time.LocalTime

// Header of the bets list; the action button only appears when other members are on the leaderboard.
internal fun betsHeaderItem(
    uiState: State<GroupDetailUiState>,
    showBets: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(6.dp))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the title all the width left over by the button, so a long title is cut
        // to one ellipsized line instead of pushing the button off screen.
        Text(
            text = stringResource(R.string.grp_bets_title),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
        if (uiState.value.leaderboard.count { !it.isMe } > 0) {
            TextButton(onClick = { showBets.value = true }) {
                Text(stringResource(R.string.grp_bets_new))
            }
        }
    }
}

/**
 * Null means no limit. Any non-null value outside 45, 90 and 120 counts as custom: with 60
 * selected, the custom chip is marked and labelled 60, while with 90 it shows the generic label.
 * The preset list is written twice, so changing one copy without the other would mark a preset as
 * custom. Tapping the custom chip leaves the value unchanged until the dialog writes one.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun sessionLimitChips(
    selectedMinutes: MutableState<Int?>,
    showCustomDialog: MutableState<Boolean>
): @Composable FlowRowScope.() -> Unit = {
    listOf(45, 90, 120).forEach { minutes ->
        FilterChip(
            selected = selectedMinutes.value == minutes,
            onClick = { selectedMinutes.value = minutes },
            label = { Text(minutes.toString()) }
        )
    }
    val custom = selectedMinutes.value?.takeIf { it !in listOf(45, 90, 120) }
    FilterChip(
        selected = custom != null,
        onClick = { showCustomDialog.value = true },
        label = { Text(custom?.toString() ?: stringResource(R.string.session_limit_custom)) }
    )
    FilterChip(
        selected = selectedMinutes.value == null,
        onClick = { selectedMinutes.value = null },
        label = { Text(stringResource(R.string.session_limit_none)) }
    )
}

/**
 * Same pattern as the session limits but with a non-null time, so either a preset chip or the
 * custom chip is marked. Labels use LocalTime.toString, which prints 08:30 for a time with zero
 * seconds; a picked time such as 07:15 replaces the custom label.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun reminderTimeChips(
    selectedTime: MutableState<LocalTime>,
    showTimePicker: MutableState<Boolean>
): @Composable FlowRowScope.() -> Unit = {
    presetTimes.forEach { time ->
        FilterChip(
            selected = selectedTime.value == time,
            onClick = { selectedTime.value = time },
            label = { Text(time.toString()) }
        )
    }
    val isCustom = selectedTime.value !in presetTimes
    FilterChip(
        selected = isCustom,
        onClick = { showTimePicker.value = true },
        label = {
            Text(if (isCustom) selectedTime.value.toString() else stringResource(R.string.task_time_custom))
        }
    )
}

/**
 * Each chip assigns its type even when it is already selected. Only CONTAINER also raises
 * showContainerSettings, so tapping it again reopens those settings without changing the type.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun taskTypeChips(
    taskType: MutableState<TaskType>,
    showContainerSettings: MutableState<Boolean>
): @Composable FlowRowScope.() -> Unit = {
    FilterChip(
        selected = taskType.value == TaskType.CHECK,
        onClick = { taskType.value = TaskType.CHECK },
        label = { Text(stringResource(R.string.task_type_check)) }
    )
    FilterChip(
        selected = taskType.value == TaskType.ACCUMULATE,
        onClick = { taskType.value = TaskType.ACCUMULATE },
        label = { Text(stringResource(R.string.task_type_accumulate)) }
    )
    FilterChip(
        selected = taskType.value == TaskType.DEBT,
        onClick = { taskType.value = TaskType.DEBT },
        label = { Text(stringResource(R.string.task_type_debt)) }
    )
    FilterChip(
        selected = taskType.value == TaskType.CONTAINER,
        onClick = {
            taskType.value = TaskType.CONTAINER
            showContainerSettings.value = true
        },
        label = { Text(stringResource(R.string.task_type_container)) }
    )
}

// Offered reminder offsets (in minutes) that are not yet in the list.
@OptIn(ExperimentalLayoutApi::class)
internal fun reminderOffsetChips(
    offsets: MutableState<List<Int>>,
    showCustomDialog: MutableState<Boolean>
): @Composable FlowRowScope.() -> Unit = {
    listOf(
        0 to R.string.task_rem_on_time,
        5 to R.string.task_rem_5m,
        10 to R.string.task_rem_10m,
        30 to R.string.task_rem_30m,
        60 to R.string.task_rem_1h,
        1440 to R.string.task_rem_1d
    ).forEach { (minutes, labelRes) ->
        if (minutes !in offsets.value) {
            // A preset chip is shown only while its offset is missing from the list, so tapping
            // appends it and the chip vanishes on the next recomposition; this keeps presets from
            // being added twice and is why selected is always false. Removing offsets is not done
            // here.
            FilterChip(
                selected = false,
                onClick = { offsets.value = offsets.value + minutes },
                label = { Text(stringResource(labelRes)) }
            )
        }
    }
    FilterChip(
        selected = false,
        onClick = { showCustomDialog.value = true },
        label = { Text(stringResource(R.string.task_rem_custom)) }
    )
}

// Day-based reminder offsets, stored in minutes (1440 per day).
@OptIn(ExperimentalLayoutApi::class)
internal fun dayReminderChips(
    offsets: MutableState<List<Int>>,
    showCustomDialog: MutableState<Boolean>
): @Composable FlowRowScope.() -> Unit = {
    listOf(2, 7).forEach { days ->
        val minutes = days * 1440
        // Toggles the day offset: 2 days is 2880 minutes and 7 days is 10080, added when absent
        // and removed when present; List minus drops only the first matching entry.
        FilterChip(
            selected = minutes in offsets.value,
            onClick = {
                offsets.value = if (minutes in offsets.value) offsets.value - minutes else offsets.value + minutes
            },
            label = { Text(days.toString()) }
        )
    }
    FilterChip(
        selected = false,
        onClick = { showCustomDialog.value = true },
        label = { Text(stringResource(R.string.task_rem_custom)) }
    )
}
