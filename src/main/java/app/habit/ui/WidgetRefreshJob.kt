package app.habit.ui

import app.settings3.SettingsRepositoryImpl
import app.timer.PreferenceToggleUpdater

/** 更新设置中的一个开关值。 */
suspend fun HabitViewModel.WidgetRefreshJob(value: Boolean) {
    // 9 and value go to PreferenceToggleUpdater, which the repository's preference update applies.
    (settingsRepository as SettingsRepositoryImpl).updatePreferences(PreferenceToggleUpdater(9, value)::invoke)
}
