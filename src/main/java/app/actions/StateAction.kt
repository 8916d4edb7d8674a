package app.actions

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.export2.StatsViewModel
import app.group.viewmodel.GroupViewModel
import app.template.TemplateViewModel
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.RemoteGroup
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneOffset

/**
 * Confirm actions of the app's dialogs. The three values mean different things per [kind], in the
 * order the dialog passes them; a dialog's own open flag (a MutableState<Boolean>, or the state
 * that holds what the dialog is about) is cleared when the action has run.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class StateAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Log out: the account view model, the "also wipe the cloud copy" check and the
            // dialog's flag. The check is read at tap time, then both are reset.
            1 -> {
                val wipe = second as MutableState<Boolean>
                (first as AccountViewModel).logout(wipe.value)
                wipe.value = false
                (third as MutableState<Boolean>).value = false
            }
            // Submit two text fields to the callback, in field order.
            2 -> (first as (String, String) -> Any?).invoke(
                (second as MutableState<String>).value,
                (third as MutableState<String>).value,
            )
            // A session chosen in the session dialog: the dialog's session is cleared and the
            // session is handed on to the next state.
            4 -> {
                (second as MutableState<FocusSession?>).value = null
                (third as MutableState<FocusSession?>).value = first as FocusSession
            }
            // Remove the session (it can be brought back with undo) and close its dialog.
            5 -> {
                (first as StatsViewModel).removeSession(second as FocusSession)
                (third as MutableState<FocusSession?>).value = null
            }
            // The owner deletes the group for everyone, any other member leaves it.
            7 -> {
                val group = first as RemoteGroup
                val viewModel = second as GroupViewModel
                viewModel.viewModelScope.launch {
                    if (group.isOwner) viewModel.deleteGroup(group.id) else viewModel.leaveGroup(group.id)
                }
                (third as MutableState<RemoteGroup?>).value = null
            }
            // Use the template and close the template list.
            10 -> {
                (first as TemplateViewModel).applyTemplate(second as CustomTemplate)
                (third as MutableState<Boolean>).value = false
            }
            // Confirm the picked file.
            12 -> {
                (first as (Any?) -> Any?).invoke(second)
                (third as MutableState<Any?>).value = null
            }
            // A positive number typed in the text state goes to the callback; the dialog index
            // is reset.
            14 -> {
                val number = ((second as MutableState<String>).value).toIntOrNull() ?: 0
                (first as (Int) -> Any?).invoke(number)
                (third as MutableIntState).intValue = -1
            }
            // The picked day (the picker reports UTC midnight) as year, month and day.
            15 -> {
                val millis = (first as DatePickerState).selectedDateMillis
                if (millis != null) {
                    val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    (second as (Int, Int, Int) -> Any?).invoke(date.year, date.monthValue, date.dayOfMonth)
                }
                (third as MutableState<Boolean>).value = false
            }
            // The picked time as hour, minute and whether the picker showed 24 hours.
            16 -> {
                val picker = first as TimePickerState
                (second as (Int, Int, Boolean) -> Any?).invoke(picker.hour, picker.minute, picker.is24hour)
                (third as MutableState<Boolean>).value = false
            }
            // Confirm a minute count that the button only enables when it is valid.
            else -> {
                (second as (Int) -> Any?).invoke(first as Int)
                (third as MutableState<Boolean>).value = false
            }
        }
    }
}
