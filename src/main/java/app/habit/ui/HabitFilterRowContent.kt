/*
 * Renders one assist chip per entry of HabitFilterOptions and turns each tap into writes on the
 * caller's MutableState holders. Four special tabs (perf, shared, nearbys, archived) open or
 * toggle the performance dialog, shared controls, shared browser and archive view. Every other
 * entry is matched by its string resource to a schedule filter, sort order or grouping. While the
 * archive view is on, the perf, shared and nearbys tabs cannot open anything, though each still
 * closes its sibling panel.
 */
package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.HabitFilterRowContent(
    selectedFilter: MutableState<HabitScheduleFilter>,
    selectedSort: MutableState<HabitSortTab>,
    selectedGroup: MutableState<HabitGroupTab>,
    showArchived: MutableState<Boolean>,
    showHabitPerfDialog: MutableState<Boolean?>,
    showSharedControls: MutableState<Boolean?>,
    showSharedBrowser: MutableState<Boolean?>,
) {
    // The label is resolved here in composable scope, because stringResource cannot be called
    // inside the onClick lambda.
    HabitFilterOptions.forEach { filter ->
        val label = stringResource(filter.nameRes)
        AssistChip(
            onClick = {
                when (filter) {
                    HabitFilterTab.perf -> {
                        // The dialog opens only outside the archive view. The shared controls
                        // close either way.
                        if (!showArchived.value) showHabitPerfDialog.value = true
                        showSharedControls.value = false
                    }

                    HabitFilterTab.shared -> {
                        // The state is nullable and null counts as closed. A tap from null or
                        // false opens the controls, and a tap from true closes them.
                        if (!showArchived.value) showSharedControls.value = !(showSharedControls.value ?: false)
                        showHabitPerfDialog.value = false
                    }

                    HabitFilterTab.nearbys -> {
                        // Opens the shared browser unless the archive view is on. The shared
                        // controls close either way.
                        if (!showArchived.value) showSharedBrowser.value = true
                        showSharedControls.value = false
                    }

                    HabitFilterTab.archived -> {
                        showArchived.value = !showArchived.value
                        // Entering the archive view closes the performance dialog, while leaving
                        // it keeps the dialog as it was.
                        if (showArchived.value) showHabitPerfDialog.value = false
                        showSharedControls.value = false
                    }

                    else -> {
                        // Any ordinary chip first leaves the archive view, so choosing a schedule,
                        // sort or group always shows active habits.
                        showArchived.value = false
                        // Entries are told apart only by nameRes. filter_all, or any resource not
                        // listed here, changes nothing but turning the archive view off.
                        when (filter.nameRes) {
                            R.string.filter_daily -> selectedFilter.value = HabitScheduleFilter.daily
                            R.string.filter_weekly -> selectedFilter.value = HabitScheduleFilter.weekly
                            R.string.filter_monthly -> selectedFilter.value = HabitScheduleFilter.monthly
                            R.string.filter_all -> Unit
                            R.string.sort_default_order -> selectedSort.value = HabitSortTab.index
                            R.string.sort_urgency -> selectedSort.value = HabitSortTab.urgency
                            R.string.sort_consistency -> selectedSort.value = HabitSortTab.consistency
                            R.string.sort_success_rate -> selectedSort.value = HabitSortTab.performance
                            R.string.sort_alfabet -> selectedSort.value = HabitSortTab.alphabet
                            R.string.group_none -> selectedGroup.value = HabitGroupTab.none
                            R.string.group_frequency -> selectedGroup.value = HabitGroupTab.frequency
                            R.string.group_category -> selectedGroup.value = HabitGroupTab.category
                        }
                    }
                }
            },
            label = { Text(label) },
        )
    }
}
