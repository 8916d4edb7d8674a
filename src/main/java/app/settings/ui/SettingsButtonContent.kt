/*
 * Supplies the content slots of several settings buttons from one flag and one untyped state,
 * whose expected type differs by slot: AppSettings for VacationContent when flag is set, and
 * Boolean for ReminderContent and SaveContent. Each slot casts the state itself, so a caller must
 * pass the matching type or the cast throws when the value is read. Private label composables
 * below supply the reminder chip texts.
 */
package app.settings.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R
import com.calrotix.app.domain.model.AppSettings
import java.time.format.DateTimeFormatter

internal class SettingsButtonContent(
    private val flag: Boolean,
    private val state: MutableState<*>
) {
    @Composable
    fun RowScope.VacationContent() {
        val vacText = if (flag) {
            // With flag set, the state must hold AppSettings with a non-null vacationUntil, which
            // is shown as day.month, e.g. 03.07.
            val settings = state.value as AppSettings
            stringResource(R.string.settings_vacation_until, settings.vacationUntil!!.format(DateTimeFormatter.ofPattern("dd.MM")))
        } else {
            stringResource(R.string.settings_vacation_start)
        }
        Text(vacText)
    }

    // Two chips toggling the same boolean state: the first is selected while it is false.
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.ReminderContent() {
        // The cast is unchecked, so a non-Boolean value only fails when the chips read it.
        @Suppress("UNCHECKED_CAST")
        val selectedState = state as MutableState<Boolean>
        FilterChip(
            selected = !selectedState.value,
            onClick = { selectedState.value = false },
            label = { OffChipLabel(flag) }
        )
        FilterChip(
            selected = selectedState.value,
            onClick = { selectedState.value = true },
            label = { OnChipLabel() }
        )
    }

    @Composable
    fun RowScope.SaveContent() {
        // Flag takes precedence, so editing always shows the save label, and otherwise the Boolean
        // state picks the shared or plain create label.
        val label = if (flag) stringResource(R.string.habit_save)
            else if (state.value as Boolean) stringResource(R.string.habit_create_shared)
            else stringResource(R.string.habit_create)
        Text(label)
    }
}

// Label of the chip that turns the reminder off: "No reminder" when [flag] is set, else "Off".
@Composable
private fun OffChipLabel(flag: Boolean) {
    Text(stringResource(if (flag) R.string.habit_reminder_off else R.string.common_off))
}

/**
 * Label of the chip that turns the reminder on.
 */
@Composable
private fun OnChipLabel() {
    Text(stringResource(R.string.reminder))
}
