/*
 * Declares the single settings DataStore and the typed keys that the writers, the restore and the
 * sync action use to read and write it. Each key pairs a name that is stored on disk with a value
 * type. A key read with another type or under another name does not see the stored value.
 */
package app.settings3

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.serialization.json.Json

/**
 * The preferencesDataStore delegate gives one DataStore per process for this file name. Every
 * access should go through this property, so that two instances never open the same file.
 */
val Context.dataStore by preferencesDataStore(name = "grove_settings")

/**
 * The string passed to each factory is the persisted name, so renaming one makes existing stored
 * values unreachable under the new key.
 */
object SettingsKeys {
val themeKey = stringPreferencesKey("theme")
val fontKey = stringPreferencesKey("font")
val pomodoroWorkKey = intPreferencesKey("pomodoro_work")
val pomodoroBreakKey = intPreferencesKey("pomodoro_break")
val pomodoroLongBreakKey = intPreferencesKey("pomodoro_long_break")
val pomodoroLongEveryKey = intPreferencesKey("pomodoro_long_every")
val pomodoroAutoCycleKey = booleanPreferencesKey("pomodoro_auto_cycle")
val pomodoroSoundKey = booleanPreferencesKey("pomodoro_sound")
val pomodoroBeepSpeakerKey = booleanPreferencesKey("pomodoro_beep_speaker")
val pomodoroPauseOnCallKey = booleanPreferencesKey("pomodoro_pause_on_call")
// Kept across a restore by PreferencesRestore, which reads it before clearing and writes it back.
val sharedHabitsCacheKey = stringPreferencesKey("shared_habits_cache")
val shareFocusKey = stringPreferencesKey("share_focus")
val shareSportKey = stringPreferencesKey("share_sport")
val shareHabitNamesKey = booleanPreferencesKey("share_habit_names")
val rolloverTasksKey = booleanPreferencesKey("rollover_tasks")
val todayTimelineKey = booleanPreferencesKey("today_timeline")
// Stored like any other flag, so a restore snapshot that holds this key replaces its value.
val isPremiumKey = booleanPreferencesKey("is_premium")
// Клиентский UI-стиль. Храним СЫРОЕ значение.
val uiStyleKey = stringPreferencesKey("ui_style")
val onboardingSeenKey = booleanPreferencesKey("onboarding_seen")
val featureSeenKey = intPreferencesKey("feature_seen")
// Written together with water_interval_min by PreferenceWriter when kind is 0.
val waterRemindersKey = booleanPreferencesKey("water_reminders")
val waterIntervalMinKey = intPreferencesKey("water_interval_min")
val comebackRemindersKey = booleanPreferencesKey("comeback_reminders")
// Counter that every restore raises by one. SyncSettingsAction writes only while it still equals
// the revision the caller expected.
val localRevisionKey = longPreferencesKey("local_revision")
// Written by a bumped restore in seconds from System.currentTimeMillis() / 1000, and compared
// against an incoming updatedAt in SyncSettingsAction.
val settingsUpdatedAtKey = longPreferencesKey("settings_updated_at")
val weeklySummaryKey = booleanPreferencesKey("weekly_summary")
val vacationFromKey = longPreferencesKey("vacation_from")
val vacationUntilKey = longPreferencesKey("vacation_until")
val preservePreviewIndentsKey = booleanPreferencesKey("preserve_preview_indents")
val witheredRetentionDaysKey = intPreferencesKey("withered_retention_days")
val attachDiagnosticsKey = booleanPreferencesKey("attach_diagnostics")
val weekStartMondayKey = booleanPreferencesKey("week_start_monday")
val firstUsedAtKey = longPreferencesKey("first_used_at")
val reviewPromptShownKey = booleanPreferencesKey("review_prompt_shown")
val todayHeaderStyleKey = stringPreferencesKey("today_header_style")
// Written together with evening_summary_minute by PreferenceWriter for any kind other than 0.
val eveningSummaryKey = booleanPreferencesKey("evening_summary")
val eveningSummaryMinuteKey = intPreferencesKey("evening_summary_minute")
// Holds a set of strings rather than a single value, so it is read and replaced as a whole set.
val readChaptersKey = stringSetPreferencesKey("read_chapters")
val customTemplatesKey = stringPreferencesKey("custom_templates")

// A Json instance built with the default configuration, because the builder block sets no options.
val defaultsHolder = Json { }
}
