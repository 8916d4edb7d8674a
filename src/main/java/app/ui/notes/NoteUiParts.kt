package app.ui.notes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.habit.ColorOptions
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitColor

/**
 * How many days before the due date a reminder fires: a chip per value of [options] (0 is the day
 * itself), [days] selected; a tap on the selected chip clears the choice, so [onChange] gets null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReminderDaysField(days: Int?, onChange: (Int?) -> Unit, options: List<Int>) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (option in options) {
            FilterChip(days == option, { onChange(if (days == option) null else option) }, {
                Text(if (option == 0) stringResource(R.string.reminder_on_the_day) else stringResource(R.string.reminder_days_before, option))
            })
        }
    }
}

/** A dialog with a swatch per habit colour, [color] ringed; a tap hands the colour to [onSelect] and closes it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HabitColorPicker(color: HabitColor, onSelect: (HabitColor) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.habit_color)) },
        text = {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ColorOptions(color, onSelect, onDismiss) as @Composable FlowRowScope.() -> Unit,
            )
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } },
    )
}

/** Asks for a template name, starting from [name]; [onConfirm] gets the trimmed name. */
@Composable
fun TemplateNameDialog(name: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    val text = remember(name) { mutableStateOf(name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.notes_save_template_confirm)) },
        text = { OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), singleLine = true) },
        confirmButton = { TextButton(onClick = { onConfirm(text.value.trim()) }, enabled = text.value.isNotBlank()) { Text(stringResource(R.string.common_ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}
