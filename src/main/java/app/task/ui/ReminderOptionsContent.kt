/*
 * Draws a set of filter chips in one of two modes, chosen by which constructor built the object:
 * day-offset reminder presets with extra and custom dialog chips, or due-date shortcuts followed
 * by a date picker. Every chip reads and writes the shared selection state. The dialog chips only
 * set a visibility flag, and no dialog is drawn here.
 */
package app.task.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.time.LocalDate

/**
 * The stored fields mean different things per kind. For kind 0, startDate and endDate hold the two
 * dialog flags, payload holds the option list and date holds the reminder date. For kind 1 they
 * hold the due range, the TaskUnit state and the all-day state. invoke casts them back to the
 * types the matching constructor took.
 */
@OptIn(ExperimentalLayoutApi::class)
internal class ReminderOptionsContent private constructor(
    private val kind: Int,
    private val selection: MutableIntState,
    private val startDate: MutableState<*>,
    private val endDate: MutableState<*>,
    private val payload: Any?,
    private val date: Any?,
) {

    /**
     * Builds kind 0. Each option pairs a day offset with its label, and the offset is added to
     * date to decide whether that chip is enabled.
     */
    constructor(
        options: List<Pair<Int, String>>,
        selection: MutableIntState,
        extraDialogVisible: MutableState<Boolean>,
        customDialogVisible: MutableState<Boolean>,
        date: LocalDate,
    ) : this(0, selection, extraDialogVisible, customDialogVisible, options, date)

    /**
     * Builds kind 1. Selection 0 is the today chip, 1 is tomorrow and 3 is no-due, while the date
     * picker's onChange can write any mode.
     */
    constructor(
        selection: MutableIntState,
        startDate: MutableState<LocalDate>,
        endDate: MutableState<LocalDate?>,
        payload: MutableState<TaskUnit>,
        allDay: MutableState<*>,
    ) : this(1, selection, startDate, endDate, payload, allDay)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        when (kind) {
            0 -> {
                val options = payload as List<Pair<Int, String>>
                val reminderDate = date as LocalDate
                // Suppose the reminder date is the 10th and today is the 11th. Offset 0 gives the
                // 10th, which is before today, so that chip is disabled; offset 1 gives the 11th
                // and stays enabled.
                options.forEach { (value, label) ->
                    FilterChip(
                        selected = selection.intValue == value,
                        onClick = remember(value) { { selection.intValue = value } },
                        label = { Text(label) },
                        // A day already past can't be picked.
                        enabled = !reminderDate.plusDays(value.toLong()).isBefore(LocalDate.now()),
                    )
                }
                val extraDialogVisible = startDate as MutableState<Boolean>
                // This chip is never shown as selected; it only raises the extra-dialog flag.
                FilterChip(
                    selected = false,
                    onClick = remember { { extraDialogVisible.value = true } },
                    label = StatsPeriod.customDaysBeforeLabel as @Composable () -> Unit,
                )

                // No preset matches the current value, so the custom chip is the selected one.
                val isSelected = options.none { it.first == selection.intValue }
                val customDialogVisible = endDate as MutableState<Boolean>
                // Selected whenever no preset matches, such as a selection of 4 with presets 0, 1
                // and 2. Its label receives the date, the selection and this flag.
                FilterChip(
                    selected = isSelected,
                    onClick = remember { { customDialogVisible.value = true } },
                    label = { CustomReminderChipLabel(reminderDate, selection, isSelected) },
                )
            }

            else -> {
                val allDay = TaskFormUtils.isAllDayState(date as MutableState<*>)
                val picker = payload as MutableState<TaskUnit>

                // The no-due chip, value 3, is drawn only while the TaskUnit state is NONE.
                if (picker.value == TaskUnit.NONE) {
                    FilterChip(
                        selected = selection.intValue == 3,
                        onClick = { selection.intValue = 3 },
                        label = PreferenceKeys.noDueLabel as @Composable () -> Unit,
                    )
                }

            FilterChip(
                selected = selection.intValue == 0,
                onClick = { selection.intValue = 0 },
                label = PreferenceKeys.todayLabel as @Composable () -> Unit,
            )

            FilterChip(
                selected = selection.intValue == 1,
                onClick = { selection.intValue = 1 },
                label = PreferenceKeys.tomorrowLabel as @Composable () -> Unit,
            )

                val start = startDate as MutableState<LocalDate>
                val end = endDate as MutableState<LocalDate?>
                // Receives the current values and writes mode, start and end together in onChange,
                // so the chips above recompose from the new selection.
                TaskFormUtils.showDueDatePicker(
                    selection = selection.intValue,
                    startDate = start.value,
                    endDate = end.value,
                    payload = picker.value,
                    allDay = allDay,
                    onChange = { mode: Int, newStart: LocalDate, newEnd: LocalDate? ->
                        selection.intValue = mode
                        start.value = newStart
                        end.value = newEnd
                    },
                )
            }
        }
    }
}
