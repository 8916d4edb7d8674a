package app.settings.ui

import com.calrotix.app.domain.model.SharingPrefs

class SetSharingPrefsAction(private val store: SettingsViewModel, private val prefs: SharingPrefs) {
    suspend operator fun invoke() {
        // Replaces the whole sharingPrefs value and leaves the other preferences unchanged.
        store.settingsRepository.updatePreferences { it.copy(sharingPrefs = prefs) }
    }
}
