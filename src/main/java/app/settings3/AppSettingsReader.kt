/*
 * Rebuilds an AppSettings value from one snapshot of stored preferences, reading every field from
 * its own key and falling back, field by field, on a default instance. The pomodoro and sharing
 * groups are rebuilt the same way against their own defaults, so a partly stored group mixes
 * stored and default values. Enum settings are stored by name and parsed back by name. The two
 * vacation dates are the exception: they are stored as epoch days, have no default fallback, and
 * come back null when their key is absent.
 */
package app.settings3

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.SharingPrefs
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.TodayHeaderStyle
import com.calrotix.app.domain.model.UiStyle
import java.time.LocalDate

/**
 * The settings stored under the keys writeSettingsToPreferences writes; a missing key, or an enum
 * name that no longer parses, keeps the default of a fresh AppSettings. Everything is read from
 * the preferences; [context] is not needed for any value.
 */
fun Preferences.toAppSettings(context: Context): AppSettings {
    // The single default instance that every fallback below reads. Any AppSettings parameter not
    // named in the call below also keeps its constructor default, whatever is stored for it.
    val d = AppSettings()
    // Pomodoro defaults are taken one field at a time, so a stored work length without a stored
    // break length still gets the default break length.
    val p = d.pomodoro
    // The vacation dates round-trip with updatePreferences, which removes a key when the date is
    // null. A cleared vacation therefore reads back as null rather than as a default. A stored
    // epoch day is turned back into a LocalDate through LocalDate.ofEpochDay.
    return AppSettings(
        theme = this[SettingsKeys.themeKey]?.let { runCatching { ThemeOption.valueOf(it) }.getOrNull() } ?: d.theme,
        font = this[SettingsKeys.fontKey] ?: d.font,
        pomodoro = PomodoroSettings(
            workMinutes = this[SettingsKeys.pomodoroWorkKey] ?: p.workMinutes,
            breakMinutes = this[SettingsKeys.pomodoroBreakKey] ?: p.breakMinutes,
            longBreakMinutes = this[SettingsKeys.pomodoroLongBreakKey] ?: p.longBreakMinutes,
            longBreakEvery = this[SettingsKeys.pomodoroLongEveryKey] ?: p.longBreakEvery,
            autoCycle = this[SettingsKeys.pomodoroAutoCycleKey] ?: p.autoCycle,
            soundEnabled = this[SettingsKeys.pomodoroSoundKey] ?: p.soundEnabled,
            beepOnSpeaker = this[SettingsKeys.pomodoroBeepSpeakerKey] ?: p.beepOnSpeaker,
            pauseOnCall = this[SettingsKeys.pomodoroPauseOnCallKey] ?: p.pauseOnCall,
        ),
        sharing = SharingPrefs(
            focus = this[SettingsKeys.shareFocusKey]?.let { runCatching { ShareScope.valueOf(it) }.getOrNull() } ?: d.sharing.focus,
            sport = this[SettingsKeys.shareSportKey]?.let { runCatching { ShareScope.valueOf(it) }.getOrNull() } ?: d.sharing.sport,
            showHabitNames = this[SettingsKeys.shareHabitNamesKey] ?: d.sharing.showHabitNames,
        ),
        rolloverTasks = this[SettingsKeys.rolloverTasksKey] ?: d.rolloverTasks,
        todayTimeline = this[SettingsKeys.todayTimelineKey] ?: d.todayTimeline,
        isPremium = this[SettingsKeys.isPremiumKey] ?: d.isPremium,
        uiStyle = this[SettingsKeys.uiStyleKey]?.let { runCatching { UiStyle.valueOf(it) }.getOrNull() } ?: d.uiStyle,
        onboardingSeen = this[SettingsKeys.onboardingSeenKey] ?: d.onboardingSeen,
        lastSeenFeatureVersion = this[SettingsKeys.featureSeenKey] ?: d.lastSeenFeatureVersion,
        waterRemindersEnabled = this[SettingsKeys.waterRemindersKey] ?: d.waterRemindersEnabled,
        waterReminderIntervalMin = this[SettingsKeys.waterIntervalMinKey] ?: d.waterReminderIntervalMin,
        comebackRemindersEnabled = this[SettingsKeys.comebackRemindersKey] ?: d.comebackRemindersEnabled,
        weeklySummaryEnabled = this[SettingsKeys.weeklySummaryKey] ?: d.weeklySummaryEnabled,
        eveningSummaryEnabled = this[SettingsKeys.eveningSummaryKey] ?: d.eveningSummaryEnabled,
        eveningSummaryMinuteOfDay = this[SettingsKeys.eveningSummaryMinuteKey] ?: d.eveningSummaryMinuteOfDay,
        vacationFrom = this[SettingsKeys.vacationFromKey]?.let(LocalDate::ofEpochDay),
        vacationUntil = this[SettingsKeys.vacationUntilKey]?.let(LocalDate::ofEpochDay),
        preservePreviewIndents = this[SettingsKeys.preservePreviewIndentsKey] ?: d.preservePreviewIndents,
        witheredRetentionDays = this[SettingsKeys.witheredRetentionDaysKey] ?: d.witheredRetentionDays,
        attachDiagnostics = this[SettingsKeys.attachDiagnosticsKey] ?: d.attachDiagnostics,
        weekStartMonday = this[SettingsKeys.weekStartMondayKey] ?: d.weekStartMonday,
        firstUsedAt = this[SettingsKeys.firstUsedAtKey] ?: d.firstUsedAt,
        reviewPromptShown = this[SettingsKeys.reviewPromptShownKey] ?: d.reviewPromptShown,
        todayHeaderStyle = this[SettingsKeys.todayHeaderStyleKey]?.let { runCatching { TodayHeaderStyle.valueOf(it) }.getOrNull() } ?: d.todayHeaderStyle,
    )
}
