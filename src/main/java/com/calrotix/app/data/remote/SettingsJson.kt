/*
 * Converts AppSettings to and from one flat JSON object, with the Snapshot data class as the wire
 * shape. encode flattens the nested pomodoro and sharing groups into prefixed keys and turns enums
 * into their names. decode parses into a Snapshot, then rebuilds the nested domain objects and
 * maps names back through byName. Both directions share the one configured Json instance.
 */
package com.calrotix.app.data.remote

import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.ShareScope
import com.calrotix.app.domain.model.SharingPrefs
import com.calrotix.app.domain.model.ThemeOption
import com.calrotix.app.domain.model.UiStyle

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Szerializál/deszerializál az [AppSettings] domain-modellt JSON-formátumra — enum-változatokat
 * **név szerint** (nem sorszámmal).
 * Ismeretlen név esetén visszaesik az alap értékre.
 */
object SettingsJson {

    /**
     * The property names are the JSON keys, so renaming one changes the stored format, and older
     * payloads would then get the default for it. Every property has a default, so any key may be
     * missing: decoding "{}" gives theme FOREST and eveningSummaryMinute 1200. Enums are kept as
     * String so that an unrecognized name does not make parsing fail.
     */
    @Serializable
    data class Snapshot(
        val theme: String = ThemeOption.FOREST.name,
        val font: String = "default",
        val uiStyle: String = UiStyle.CLASSIC.name,
        val rolloverTasks: Boolean = true,
        val isPremium: Boolean = false,
        val onboardingSeen: Boolean = false,
        val waterRemindersEnabled: Boolean = true,
        val waterReminderIntervalMin: Int = 120,
        val comebackRemindersEnabled: Boolean = true,
        val weeklySummaryEnabled: Boolean = true,
        val eveningSummaryEnabled: Boolean = false,
        val eveningSummaryMinute: Int = 20 * 60,
        val preservePreviewIndents: Boolean = true,
        val witheredRetentionDays: Int = 7,
        val weekStartMonday: Boolean = true,
        val pWork: Int = 25,
        val pBreak: Int = 5,
        val pLongBreak: Int = 15,
        val pLongEvery: Int = 4,
        val pAutoCycle: Boolean = true,
        val pSound: Boolean = true,
        val pBeepSpeaker: Boolean = false,
        val shareFocus: String = ShareScope.SUMMARY_ONLY.name,
        val shareSport: String = ShareScope.NOBODY.name,
        val shareHabitNames: Boolean = false,
    )

    private val json = Json {
        ignoreUnknownKeys = true   // ismeretlen mező nem rontja el a beolvasást
        /**
         * Writes every property, even one equal to its default, so the output always holds all 25
         * keys. Without this, a stored value that matched the old default would read back as the
         * new default if a Snapshot default were changed.
         */
        encodeDefaults = true
    }

    /**
     * Copies values as they are, with no range checks. The domain's eveningSummaryMinuteOfDay is
     * stored under the shorter key eveningSummaryMinute.
     */
    fun encode(s: AppSettings): String = json.encodeToString(
        Snapshot(
            theme = s.theme.name,
            font = s.font,
            uiStyle = s.uiStyle.name,
            rolloverTasks = s.rolloverTasks,
            isPremium = s.isPremium,
            onboardingSeen = s.onboardingSeen,
            waterRemindersEnabled = s.waterRemindersEnabled,
            waterReminderIntervalMin = s.waterReminderIntervalMin,
            comebackRemindersEnabled = s.comebackRemindersEnabled,
            weeklySummaryEnabled = s.weeklySummaryEnabled,
            eveningSummaryEnabled = s.eveningSummaryEnabled,
            eveningSummaryMinute = s.eveningSummaryMinuteOfDay,
            preservePreviewIndents = s.preservePreviewIndents,
            witheredRetentionDays = s.witheredRetentionDays,
            weekStartMonday = s.weekStartMonday,
            pWork = s.pomodoro.workMinutes,
            pBreak = s.pomodoro.breakMinutes,
            pLongBreak = s.pomodoro.longBreakMinutes,
            pLongEvery = s.pomodoro.longBreakEvery,
            pAutoCycle = s.pomodoro.autoCycle,
            pSound = s.pomodoro.soundEnabled,
            pBeepSpeaker = s.pomodoro.beepOnSpeaker,
            shareFocus = s.sharing.focus.name,
            shareSport = s.sharing.sport.name,
            shareHabitNames = s.sharing.showHabitNames,
        ),
    )

    /**
     * enumValueOf matches the exact, case-sensitive constant name and throws on no match;
     * runCatching turns that into the fallback. For example, shareSport "summary_only" decodes to
     * NOBODY, not SUMMARY_ONLY. reified is needed so enumValueOf knows T.
     */
    private inline fun <reified T : Enum<T>> byName(value: String, fallback: T): T =
        runCatching { enumValueOf<T>(value) }.getOrDefault(fallback)

    fun decode(payload: String): AppSettings {
        // Malformed JSON, or a wrong JSON type such as a string where an Int is expected, throws
        // here to the caller; byName's fallback covers only unrecognized enum names. Numbers are
        // not range-checked.
        val snapshot = json.decodeFromString<Snapshot>(payload)
        // Each byName fallback is the same as the matching Snapshot default, so a missing key and
        // an unrecognized name give the same enum.
        return AppSettings(
            theme = byName(snapshot.theme, ThemeOption.FOREST),
            font = snapshot.font,
            uiStyle = byName(snapshot.uiStyle, UiStyle.CLASSIC),
            rolloverTasks = snapshot.rolloverTasks,
            isPremium = snapshot.isPremium,
            onboardingSeen = snapshot.onboardingSeen,
            waterRemindersEnabled = snapshot.waterRemindersEnabled,
            waterReminderIntervalMin = snapshot.waterReminderIntervalMin,
            comebackRemindersEnabled = snapshot.comebackRemindersEnabled,
            weeklySummaryEnabled = snapshot.weeklySummaryEnabled,
            eveningSummaryEnabled = snapshot.eveningSummaryEnabled,
            eveningSummaryMinuteOfDay = snapshot.eveningSummaryMinute,
            preservePreviewIndents = snapshot.preservePreviewIndents,
            witheredRetentionDays = snapshot.witheredRetentionDays,
            weekStartMonday = snapshot.weekStartMonday,
            pomodoro = PomodoroSettings(
                workMinutes = snapshot.pWork,
                breakMinutes = snapshot.pBreak,
                longBreakMinutes = snapshot.pLongBreak,
                longBreakEvery = snapshot.pLongEvery,
                autoCycle = snapshot.pAutoCycle,
                soundEnabled = snapshot.pSound,
                beepOnSpeaker = snapshot.pBeepSpeaker,
            ),
            sharing = SharingPrefs(
                focus = byName(snapshot.shareFocus, ShareScope.SUMMARY_ONLY),
                sport = byName(snapshot.shareSport, ShareScope.NOBODY),
                showHabitNames = snapshot.shareHabitNames,
            ),
        )
    }
}
