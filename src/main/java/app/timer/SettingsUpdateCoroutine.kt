/*
 * Runs a settings change as a suspendable command. It reads the stored pomodoro settings once,
 * applies the transform, and writes every pomodoro field back in one preference update. The
 * repository must be a SettingsRepositoryImpl, or the cast throws ClassCastException.
 */
package app.timer

import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.model.PomodoroSettings
import kotlinx.coroutines.flow.first

class SettingsUpdateCoroutine(
    val timer: PomodoroTimer,
    val transform: (PomodoroSettings) -> PomodoroSettings,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val sr = timer.settingsRepository
        // The transform starts from the stored settings, so a change the timer has not taken yet
        // is kept.
        val newS = sr.settingsStore.first().pomodoro
        val updatedS = transform(newS)
        (sr as SettingsRepositoryImpl).updatePreferences({ prefs ->
            prefs[SettingsKeys.pomodoroWorkKey] = updatedS.workMinutes
            prefs[SettingsKeys.pomodoroBreakKey] = updatedS.breakMinutes
            prefs[SettingsKeys.pomodoroLongBreakKey] = updatedS.longBreakMinutes
            prefs[SettingsKeys.pomodoroLongEveryKey] = updatedS.longBreakEvery
            prefs[SettingsKeys.pomodoroAutoCycleKey] = updatedS.autoCycle
            prefs[SettingsKeys.pomodoroSoundKey] = updatedS.soundEnabled
            prefs[SettingsKeys.pomodoroBeepSpeakerKey] = updatedS.beepOnSpeaker
            prefs[SettingsKeys.pomodoroPauseOnCallKey] = updatedS.pauseOnCall
        })
    }
}
