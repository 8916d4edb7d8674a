/*
 * Draws the chip controls for a repeat setting, and all of them write one shared MutableIntState
 * whose meaning depends on kind. Kinds 1, 2 and 4 treat the value as a weekday bitmask and toggle
 * single bits. Kind 0 offers whole-mask presets, kind 3 is a choice among 0, 1 and 2, and any
 * other kind picks a count from 1 to 5 or a typed one. Bit i matches label i, so in the
 * Monday-to-Sunday lists bit 0 is Monday and bit 6 is Sunday.
 */
package app.task.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.calrotix.app.R

@OptIn(ExperimentalLayoutApi::class)
internal class WeekdayChipsContent(
    private val selection: MutableIntState,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        when (kind) {
            0 -> {
                // The masks are 127 for all seven bits, 31 for bits 0 to 4 (Monday to Friday) and
                // 96 for bits 5 and 6 (Saturday and Sunday). A chip is selected only on an exact
                // match, so a mask such as 15 selects none of them.
                listOf(
                    0b1111111 to R.string.task_reminder_every_day,
                    31 to R.string.task_reminder_weekdays,
                    0b1100000 to R.string.task_reminder_weekend,
                ).forEach { (mask, labelId) ->
                    FilterChip(
                        selected = selection.intValue == mask,
                        onClick = remember(mask) { { selection.intValue = mask } },
                        label = { Text(stringResource(labelId)) },
                    )
                }
            }

            1 -> {
                // Tapping XORs bit i. A selection of 5 (0b101) becomes 7 after tapping index 1,
                // and 4 after tapping index 0.
                ReminderEditor.weekdayLabels().forEachIndexed { i, labelId ->
                    FilterChip(
                        selected = selection.intValue and (1 shl i) != 0,
                        onClick = remember(i) { { selection.intValue = selection.intValue xor (1 shl i) } },
                        label = { Text(labelId) },
                    )
                }
            }

            2 -> {
                // 월~일 순서로 요일 바
                val dayLabels = listOf(
                    stringResource(R.string.wd_mon),
                    stringResource(R.string.wd_tue),
                    stringResource(R.string.wd_wed),
                    stringResource(R.string.wd_thu),
                    stringResource(R.string.wd_fri),
                    stringResource(R.string.wd_sat),
                    stringResource(R.string.wd_sun),
                )
                // The click lambda is remembered per selection object and index. It reads
                // selection.intValue when clicked, so it always toggles against the latest mask.
                dayLabels.forEachIndexed { i, labelId ->
                    FilterChip(
                        selected = selection.intValue and (1 shl i) != 0,
                        onClick = remember(selection, i) {
                            { selection.intValue = selection.intValue xor (1 shl i) }
                        },
                        label = { Text(labelId) },
                    )
                }
            }

            // Only the chip whose value equals the selection is shown as selected, so a value
            // outside 0 to 2 selects none.
            3 -> {
                FilterChip(
                    selected = selection.intValue == 0,
                    onClick = { selection.intValue = 0 },
                    label = PreferenceKeys.recurOnceLabel as @Composable () -> Unit,
                )

                FilterChip(
                    selected = selection.intValue == 1,
                    onClick = { selection.intValue = 1 },
                    label = PreferenceKeys.taskWeekOddLabel as @Composable () -> Unit,
                )

                FilterChip(
                    selected = selection.intValue == 2,
                    onClick = { selection.intValue = 2 },
                    label = PreferenceKeys.taskWeekEvenLabel as @Composable () -> Unit,
                )
            }

            4 -> {
            val dayLabels = listOf(
                stringResource(R.string.wd_mon),
                stringResource(R.string.wd_tue),
                stringResource(R.string.wd_wed),
                stringResource(R.string.wd_thu),
                stringResource(R.string.wd_fri),
                stringResource(R.string.wd_sat),
                stringResource(R.string.wd_sun),
            )
                // Uses the same toggle as the other weekday bars, but the remembered lambda is
                // keyed on the index alone.
                dayLabels.forEachIndexed { i, labelId ->
                    FilterChip(
                        selected = selection.intValue and (1 shl i) != 0,
                        onClick = remember(i) { { selection.intValue = selection.intValue xor (1 shl i) } },
                        label = { Text(labelId) },
                    )
                }
            }

            else -> {
                // The custom flag below is remembered without a key, so it is set only from the
                // selection at first composition. A selection of 7 starts in custom mode, while 3
                // starts on the preset chip, and later outside changes don't flip it.
                val presets = listOf(1, 2, 3, 4, 5)
                // A value outside the presets starts in custom-input mode.
                val showCustom = remember { mutableStateOf(!presets.contains(selection.intValue)) }

                // A preset shows as selected only outside custom mode, so typing 3 in the field
                // leaves chip 3 unselected. Tapping a preset writes its value and leaves custom
                // mode.
                presets.forEach { n ->
                    FilterChip(
                        selected = !showCustom.value && selection.intValue == n,
                        onClick = remember(n) { { selection.intValue = n; showCustom.value = false } },
                        label = { Text(n.toString()) },
                    )
                }
                FilterChip(
                    selected = showCustom.value,
                    onClick = remember { { showCustom.value = true } },
                    label = PreferenceKeys.reminderCustomLabel as @Composable () -> Unit,
                )
                // Text is parsed with toIntOrNull, so empty, non-numeric or overflowing input such
                // as "99999999999" stores 0. Any value below 1 shows as an empty field with the
                // error flag, and a typed -3 is stored but displays empty.
                if (showCustom.value) {
                    OutlinedTextField(
                        value = if (selection.intValue > 0) selection.intValue.toString() else "",
                        onValueChange = remember {
                            { text: String -> selection.intValue = text.toIntOrNull() ?: 0 }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = PreferenceKeys.howManyLabel as @Composable () -> Unit,
                        isError = selection.intValue < 1,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
            }
        }
    }
}
