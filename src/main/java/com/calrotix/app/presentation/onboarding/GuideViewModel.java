package com.calrotix.app.presentation.onboarding;

import repository.SettingsRepository;

/**
 * The guide entry of the view model map. Holds only the settings repository passed in.
 */
public final class GuideViewModel extends androidx.lifecycle.ViewModel {
    public final SettingsRepository settingsRepository;

    public GuideViewModel(SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }
}
