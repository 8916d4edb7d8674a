/*
 * Watches the settings store and queues a settings reapply whenever the emitted pomodoro settings
 * differ from those held in the current state.
 */
package app.timer

import app.settings3.SettingsRepositoryImpl

internal class StateCollector(private val engine: PomodoroTimer) {
    suspend fun run() = (engine.settingsRepository as SettingsRepositoryImpl).settingsStore
            .collect { settings ->
                val previous = engine.state.value.settings
                if (settings.pomodoro != previous) {
                    engine.submitCommand { engine.applyPomodoroSettings() }
                }
            }
}
