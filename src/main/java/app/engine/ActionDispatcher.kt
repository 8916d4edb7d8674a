/*
 * Writes a settings object into mutable preferences, choosing the keys by the subject's runtime
 * type. An instance is built with the subject and then applied to the preferences as a function.
 * Header style and theme are stored by name, sharing and pomodoro settings use one key per field,
 * and a shared habit cache is stored as a single string encoded with SettingsKeys.defaultsHolder.
 */
package app.engine

import androidx.datastore.preferences.core.MutablePreferences

import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.SharedHabitCache
import com.calrotix.app.domain.model.SharingPrefs
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.TodayHeaderStyle

import app.settings3.SettingsKeys

class ActionDispatcher(private val subject: Any) : (Any) -> Any {
    override fun invoke(prefs: Any): Any {
        // Throws ClassCastException if prefs is not MutablePreferences, before anything is
        // written.
        val p = prefs as MutablePreferences
        // A subject of any other type leaves prefs unchanged.
        when (subject) {
            is TodayHeaderStyle -> prefs[SettingsKeys.todayHeaderStyleKey] = subject.name
            is ThemeOption -> prefs[SettingsKeys.themeKey] = subject.name
            is SharingPrefs -> p.apply {
                set(SettingsKeys.shareFocusKey, subject.focus.name)
                set(SettingsKeys.shareSportKey, subject.sport.name)
                set(SettingsKeys.shareHabitNamesKey, subject.showHabitNames)
            }
            is SharedHabitCache -> p[SettingsKeys.sharedHabitsCacheKey] =
                SettingsKeys.defaultsHolder.encodeToString(SharedHabitCache.serializer(), subject)
            is PomodoroSettings -> p.apply {
                set(SettingsKeys.pomodoroWorkKey, subject.workMinutes)
                set(SettingsKeys.pomodoroBreakKey, subject.breakMinutes)
                set(SettingsKeys.pomodoroLongBreakKey, subject.longBreakMinutes)
                set(SettingsKeys.pomodoroLongEveryKey, subject.longBreakEvery)
                set(SettingsKeys.pomodoroAutoCycleKey, subject.autoCycle)
                set(SettingsKeys.pomodoroSoundKey, subject.soundEnabled)
                set(SettingsKeys.pomodoroBeepSpeakerKey, subject.beepOnSpeaker)
                set(SettingsKeys.pomodoroPauseOnCallKey, subject.pauseOnCall)
            }
        }
        // The return value carries no data.
        return Unit
    }
}
