/*
 * Draws one of several small Compose UI blocks, chosen by an integer, from two captured mutable
 * states whose value types depend on that choice. The class itself implements a parameterless
 * composable function type, so an instance can be passed into any `@Composable () -> Unit` slot.
 * Its single invoke method reads the two states to decide what to draw and writes to them from
 * text input, clicks and toggles, so recomposition follows those writes. The casts are unchecked,
 * so the caller must pair each kind with states holding the matching value types, or a
 * ClassCastException is thrown at runtime when a value is used.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.forms.FormLabels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import app.onboarding.GuideButtonLabels
import app.onboarding.RepeatChoices
import app.onboarding.TaskCircle
import app.task.ui.TaskFieldLabels
import app.task.ui.TaskUnit
import app.ui.fields.InputField
import com.calrotix.app.R
import java.time.LocalTime

/**
 * Shared composable content block; [kind] selects which of the slots is drawn
 * from the two captured states.
 */
class ContentLambda(
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val kind: Int
) : @Composable () -> Unit {
    /**
     * Opt-in covers the FlowRow in kind 5. Every remember call here has no keys, so each setter
     * lambda keeps the state object it captured first for as long as that call site stays in
     * composition.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Kinds 0 through 5 each have their own branch. Any other value, including negatives,
        // falls through to the clear icon at the end.
        when (kind) {
            0 -> {
                // Kind 0 shows a warning above two string fields. The primary state feeds the
                // labelled field and the secondary state feeds InputField.
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        text = stringResource(R.string.account_merge_warning),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    val firstField = primaryState as MutableState<String>
                    OutlinedTextField(
                        value = firstField.value,
                        onValueChange = remember { { value: String -> firstField.value = value } },
                        label = AccountFieldLabels.mergeLabel,
                        singleLine = true
                    )
                    val secondField = secondaryState as MutableState<String>
                    // InputField takes the current value and its setter as positional arguments.
                    InputField(
                        secondField.value,
                        remember { { value: String -> secondField.value = value } }
                    )
                }
            }
            1 -> {
                // Kind 1 stacks two string fields vertically. Only the second has a fixed width of
                // 120dp.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val firstField = primaryState as MutableState<String>
                    OutlinedTextField(
                        value = firstField.value,
                        onValueChange = remember { { value: String -> firstField.value = value } },
                        label = FormLabels.firstLabel,
                        singleLine = true
                    )
                    val secondField = secondaryState as MutableState<String>
                    OutlinedTextField(
                        value = secondField.value,
                        modifier = Modifier.width(120.dp),
                        onValueChange = remember { { value: String -> secondField.value = value } },
                        label = FormLabels.secondLabel,
                        singleLine = true
                    )
                }
            }
            2 -> {
                // Kind 2 uses the primary Boolean as a one-way reveal. The button sets it to true,
                // and nothing in this block ever sets it back to false.
                val shownState = primaryState as MutableState<Boolean>
                if (!shownState.value) {
                    Button(
                        onClick = remember { { shownState.value = true } },
                        modifier = Modifier.fillMaxWidth(),
                        content = { with(GuideButtonLabels.addTask) { invoke() } }
                    )
                } else {
                    // The secondary Boolean records whether the sample task is done. It drives the
                    // card colour, the circle, the text colour and the hint below.
                    val doneState = secondaryState as MutableState<Boolean>
                    val cardColor = if (doneState.value) {
                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
                    }
                    // Clip comes before background so the fill follows the rounded shape. Padding
                    // comes after clickable so the whole padded card takes taps.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.medium)
                            .background(cardColor)
                            .clickable(onClick = remember { { doneState.value = !doneState.value } })
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TaskCircle(doneState.value)
                        Text(
                            text = stringResource(R.string.onb_try_task_sample),
                            color = if (doneState.value) {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    // The hint switches between a prompt to tap the circle and a done message.
                    val hint = if (doneState.value) {
                        stringResource(R.string.onb_try_task_done)
                    } else {
                        stringResource(R.string.onb_try_tap_circle)
                    }
                    Text(
                        text = hint,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            3 -> {
                // Kind 3 shows the secondary LocalTime only when the primary Boolean is true. For
                // example, 9:05 is formatted as "09:05".
                val text = if (primaryState.value as Boolean) {
                    String.format(
                        "%02d:%02d",
                        (secondaryState.value as LocalTime).hour,
                        (secondaryState.value as LocalTime).minute
                    )
                } else {
                    stringResource(R.string.task_no_time)
                }
                Text(text)
            }
            4 -> {
                // Kind 4 shows a generic repeat prompt for NONE. Every other unit is phrased from
                // the unit and a count.
                val text = if (primaryState.value as TaskUnit == TaskUnit.NONE) {
                    stringResource(R.string.task_rec_repeat)
                } else {
                    val unit = primaryState.value as TaskUnit
                    // The count is read from the secondary string, and anything unusable becomes
                    // 1: "3" gives 3, while "0", "-2", "" and "abc" each give 1.
                    val count = (secondaryState.value as String).toIntOrNull()?.takeIf { it >= 1 } ?: 1
                    // Plural strings are read through the context's Resources.
                    val resources = LocalContext.current.resources
                    when (unit) {
                        TaskUnit.NONE -> stringResource(R.string.task_rec_once)
                        // The count is passed twice: first to pick the plural form, then as the
                        // format argument. A count of 2 therefore selects the plural form and puts
                        // 2 into the text.
                        TaskUnit.DAY -> resources.getQuantityString(R.plurals.task_every_day, count, count)
                        TaskUnit.WEEK -> resources.getQuantityString(R.plurals.task_every_week, count, count)
                        TaskUnit.MONTH -> resources.getQuantityString(R.plurals.task_every_month, count, count)
                        TaskUnit.YEAR -> resources.getQuantityString(R.plurals.task_every_year, count, count)
                    }
                }
                Text(text)
            }
            5 -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    val intervalState = primaryState as MutableState<String>
                    // Kind 5 binds the primary string to an interval field. The number keyboard
                    // only changes the keyboard layout and does not stop other text being entered,
                    // which is why the count below is clamped.
                    OutlinedTextField(
                        value = intervalState.value,
                        onValueChange = remember { { value: String -> intervalState.value = value } },
                        modifier = Modifier.fillMaxWidth(),
                        label = TaskFieldLabels.intervalLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )
                    // Invalid or non-positive input counts as 1
                    val count = intervalState.value.toIntOrNull()?.takeIf { it >= 1 } ?: 1
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // RepeatChoices gets the secondary state uncast, together with the clamped
                        // count.
                        RepeatChoices(secondaryState, count)
                    }
                }
            }
            else -> {
                // The fallback branch treats both states as nullable values. Tapping the small
                // clear icon resets them.
                val startState = primaryState as MutableState<Any?>
                val endState = secondaryState as MutableState<Any?>
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = stringResource(R.string.habit_pause_clear),
                    modifier = Modifier
                        .size(18.dp)
                        .clickable(onClick = remember {
                            {
                                // Both states are cleared inside the same click handler, so the
                                // next frame never sees only one of them cleared.
                                startState.value = null
                                endState.value = null
                            }
                        })
                )
            }
        }
    }
}
