/*
 * Renders one of four small planner UI pieces chosen by kind, reading value, extra and flag
 * through casts that differ per kind. Callers must pass the types the chosen kind expects, or the
 * cast fails during composition.
 */
package app.task.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.calrotix.app.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Kind 0 expects a LocalDate and a MutableLongState. Kind 1 expects a MutableState<String> and a
 * label String, kind 2 a MutableState<String> and an IntRange, and any other kind two
 * MutableState<LocalDate?>.
 */
class PlannerContentLambda(private val kind: Int, private val value: Any, private val extra: Any, private val flag: Boolean) {
    /**
     * Builds a kind-1 numeric field: state becomes value and label becomes extra, and flag only
     * reaches PlannerFieldLabel.
     */
    constructor(state: MutableState<String>, flag: Boolean, label: String) : this(1, state, label, flag)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // With flag set, shows the base date moved forward by the day offset in the long
                // state, formatted as day number and short month in the device locale; for
                // example, an offset of 3 shows the date three days later. Without flag, it shows
                // a fixed other-day label.
                Text(if (flag) { (value as LocalDate).plusDays((extra as MutableLongState).longValue).format(
                    DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()),
                ) }
                else { stringResource(R.string.task_reminder_other_day) })
            }
            1 -> {
                val state = value as MutableState<String>
                // Each edit is written straight back into the shared state; the Number keyboard
                // only suggests digits and filters nothing.
                TextField(value = state.value, onValueChange = { state.value = it }, modifier = Modifier.fillMaxWidth(),
                    label = { PlannerFieldLabel(flag, extra as String) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true,
                )
            }
            2 -> {
                Column {
                    val state = value as MutableState<String>
                    TextField(value = state.value, onValueChange = { state.value = it }, modifier = Modifier.fillMaxWidth(),
                        supportingText = { RangeSupportingText(extra as IntRange) },
                        isError = state.value.isNotEmpty() && !flag,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true,
                    )
                }
            }
            else -> {
                Text(if (flag) { val fmt = DateTimeFormatter.ofPattern("dd.MM")
                val from = (value as MutableState<LocalDate?>).value; val to = (extra as MutableState<LocalDate?>).value
                // Picks the text by which ends are set: both give a range, one end alone gives an
                // open-ended text, and neither gives an empty string although flag is on.
                when { from != null && to != null -> stringResource(R.string.habit_pause_range, from.format(fmt), to.format(fmt), )
                        from != null               -> stringResource(R.string.habit_pause_from, from.format(fmt), )
                        to != null                 -> stringResource(R.string.habit_pause_until, to.format(fmt), )
                        else                       -> ""
                } }
                else stringResource(R.string.habit_pause_off))
            }
        }
    }
}
