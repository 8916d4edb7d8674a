package app.timer

import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.model.PomodoroSettings

class SettingsUpdateCoroutine(
    val timer: PomodoroTimer,
    val transform: (PomodoroSettings) -> PomodoroSettings,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val sr = timer.settingsRepository
        // The transform starts from the settings held in timer state, not from a repository read.
        val newS = timer.state.value.settings
        val updatedS = transform(newS)
        (sr as SettingsRepositoryImpl).updatePreferences({ updatedS })
    }
}
