/*
 * Turns one value from a settings control into a write on SettingsViewModel, with kind picking
 * both the branch and the type the argument must have. Most branches launch an action block in the
 * view model's scope, while kinds 3 and 4 call applyChange directly. The state holds AppSettings
 * for kinds 0, 1, 3 and 5, and the typed text for kind 4.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.ShareScope
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Handlers for settings writes, selected by [kind].
 */
internal class SettingsActionHandler(
    private val viewModel: SettingsViewModel,
    private val settingsState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Defaults to kind 4, the text-input branch.
     */
    constructor(settingsState: MutableState<Any?>, viewModel: SettingsViewModel) :
        this(viewModel, settingsState, 4)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the state currently holds AppSettings.
                val newPrefs = (settingsState.value as AppSettings)
                    .sharing.copy(focus = p1 as ShareScope)
                viewModel.viewModelScope.launch(block = SetSharingPrefsAction(viewModel, newPrefs))
            }

            1 -> {
                val newPrefs = (settingsState.value as AppSettings)
                    .sharing.copy(sport = p1 as ShareScope)
                viewModel.viewModelScope.launch(block = SetSharingPrefsAction(viewModel, newPrefs))
            }

            2 -> {
                val value = p1 as Int
                viewModel.viewModelScope.launch(block = SetIntValueAction(viewModel, value))
                // launch returns at once, so the state turns false before the write has run.
                settingsState.value = false
            }

            3 -> viewModel.applyChange(
                (settingsState.value as AppSettings).waterReminderIntervalMin,
                p1 as Boolean,
            )

            4 -> {
                // Keeps at most four trailing digits and applies only values in 15..1440: "1a20"
                // becomes "120" and applies 120, "12345" becomes "2345" and is dropped, and an
                // empty result parses to null and does nothing; the filtered text is stored either
                // way.
                val digits = (p1 as String).filter(Char::isDigit).takeLast(4)
                settingsState.value = digits
                digits.toIntOrNull()?.takeIf { it in 15..1440 }
                    ?.let { viewModel.applyChange(it, true) }
            }

            5 -> {
                val enabled = p1 as Boolean
                val minuteOfDay = (settingsState.value as AppSettings).eveningSummaryMinuteOfDay
                viewModel.viewModelScope.launch(block = SetIntPrefAction(viewModel, enabled, minuteOfDay))
            }

            else -> {
                val until = p1 as LocalDate
                viewModel.viewModelScope.launch(block = PauseHabitsAction(viewModel, until))
                settingsState.value = false
            }
        }
    }
}
