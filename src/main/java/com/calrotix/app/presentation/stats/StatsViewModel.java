/*
 * Carries the habit, session and settings repositories from its constructor to whatever reads its
 * public fields; it loads nothing and keeps no state of its own.
 */
package com.calrotix.app.presentation.stats;

import com.calrotix.app.domain.repository.HabitRepository;
import repository.SessionRepository;
import repository.SettingsRepository;

/**
 * The stats entry of the view model map. Holds only the repositories passed in.
 */
public final class StatsViewModel extends androidx.lifecycle.ViewModel {
    public final HabitRepository habitRepository;
    public final SessionRepository sessionRepository;
    public final SettingsRepository settingsRepository;

    /**
     * Each argument is stored as given, with no null check, so a null repository stays null in its
     * field.
     */
    public StatsViewModel(HabitRepository habitRepository, SessionRepository sessionRepository,
            SettingsRepository settingsRepository) {
        this.habitRepository = habitRepository;
        this.sessionRepository = sessionRepository;
        this.settingsRepository = settingsRepository;
    }
}
