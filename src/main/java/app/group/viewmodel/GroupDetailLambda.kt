/*
 * Builds composable lambdas for a group detail screen that only read and write the MutableState
 * objects passed in; showing dialogs or the picker is left to whatever observes those flags. In
 * reminderTimeChips, editingTime tells the picker what to do: a time means edit that chip, null
 * means add a new one.
 */
package app.group.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import java.time.LocalTime

/** Header actions: leaving is offered for any loaded group, the second action only to roles that can edit it. */
fun groupHeaderActions(
    uiState: MutableState<GroupDetailUiState>,
    showLeaveDialog: MutableState<Boolean>,
    showAddSchedule: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    val group = uiState.value.group
    if (group != null) {
        // Only raises the flag; nothing here leaves the group.
        IconButton(onClick = { showLeaveDialog.value = true }) {
            Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null)
        }
    }

    val currentGroup = uiState.value.group
    if (currentGroup != null) {
        val role = currentGroup.role
        // A null role hides the action just like a role that cannot edit.
        if (role != null && role.canEditGroup) {
            IconButton(onClick = { showAddSchedule.value = true }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

/** One selected chip per time, followed by an unselected chip that opens the picker for a new time. */
@OptIn(ExperimentalLayoutApi::class)
fun reminderTimeChips(
    times: MutableState<List<LocalTime>>,
    editingTime: MutableState<LocalTime?>,
    showTimePicker: MutableState<Boolean>,
): @Composable FlowRowScope.() -> Unit = {
    for (time in times.value) {
        // Clicking a chip stores its time in editingTime before opening the picker; the close icon
        // assigns times.value - time, which drops only the first equal element, so [08:00, 08:00]
        // becomes [08:00]. The trailing add chip resets editingTime to null first, so a leftover
        // edit target is never reused.
        FilterChip(
            selected = true,
            onClick = {
                editingTime.value = time
                showTimePicker.value = true
            },
            label = { Text(time.toString()) },
            trailingIcon = {
                Icon(
                    Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable { times.value = times.value - time },
                )
            },
        )
    }
    FilterChip(
        selected = false,
        onClick = {
            editingTime.value = null
            showTimePicker.value = true
        },
        label = { Icon(Icons.Default.Add, contentDescription = null) },
    )
}
