/*
 * Holds the settings screen's state and hands each change to a coroutine in viewModelScope, often
 * as a separate action object that receives this view model and uses its repositories. Settings
 * are read from the concrete settings store, shared as two StateFlows, and the font list is built
 * once at construction. settingsRepository must be a SettingsRepositoryImpl, since both flows cast
 * it.
 */
package app.settings.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.repository.HabitRepository
import repository.SettingsRepository
import app.settings2.FlagState
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.data.remote.SyncManager
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.AppSettingsKt
import com.calrotix.app.domain.model.FontIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDate

class SettingsViewModel(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val syncManager: SyncManager,
    val habitRepository: HabitRepository,
    val secretMode: FlagState,
) : ViewModel() {
    /**
     * Starts from default AppSettings, so readers always get a value. The upstream stays alive for
     * 5 seconds after the last collector leaves.
     */
    @JvmField val settingsState: StateFlow<AppSettings> =
        (settingsRepository as SettingsRepositoryImpl).settingsStore.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            AppSettings(),
        )
    /**
     * Uses the same source as settingsState but starts at null, which lets the UI tell "not loaded
     * yet" apart from the defaults.
     */
    val settings: StateFlow<AppSettings?> =
        (settingsRepository as SettingsRepositoryImpl).settingsStore.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )

    // Bundled fonts are found by reflection on the generated R.font class.
    val fontOptions =
        run {
            val systemOptions = FontIds.systemOptions
            // If the class is missing or reflection fails, only the system options remain. Found
            // fonts come first, sorted by field name, as pairs of "font:name" and their label.
            runCatching {
                Class.forName("${context.packageName}.R\$font").fields
                    .map { it.name }
                    .sorted()
                    .map { name -> "font:$name" to FontIds.customLabel(name) }
            }.getOrDefault(emptyList()) + systemOptions
        }
    val secretModeFlow = secretMode.flagFlow
    private val _exposedFlow = MutableStateFlow<String?>(null)
    /**
     * Both names refer to the same MutableStateFlow, which starts at null.
     */
    val hiddenFlow = _exposedFlow

    fun sync() {
        viewModelScope.launch(block = RefreshSettingsAction(this))
    }

    fun applyChange(
        key: Int,
        value: Boolean,
    ) {
        viewModelScope.launch(block = SetIntPrefZeroAction(this, value, key))
    }

    fun setVacation(from: LocalDate, until: LocalDate) {
        // An until date before today makes the action throw inside this coroutine, so nothing is
        // saved.
        viewModelScope.launch(block = PauseHabitsAction(this, until))
    }

    fun markOnboardingSeen() {
        viewModelScope.launch { settingsRepository.updatePreferences { it.copy(onboardingSeen = true) } }
    }

    // Marks every feature up to the current what's-new version as seen.
    fun markWhatsNewSeen() {
        viewModelScope.launch {
            // maxOf keeps a higher stored version: with a stored 7 and a FEATURE_VERSION of 5, the
            // value stays 7.
            settingsRepository.updatePreferences { it.copy(lastSeenFeatureVersion = maxOf(it.lastSeenFeatureVersion, AppSettingsKt.FEATURE_VERSION)) }
        }
    }
}
