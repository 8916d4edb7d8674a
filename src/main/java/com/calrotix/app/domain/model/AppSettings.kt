/*
 * Holds all of the user's app-wide preferences as one immutable value covering appearance,
 * reminders, the garden, calendar and the review prompt. Every field has a default, so a bare
 * AppSettings() gives first-run settings. Changes are made with copy(), and the data-class
 * equality compares every field.
 */
package com.calrotix.app.domain.model

import java.time.LocalDate

/**
 * eveningSummaryMinuteOfDay counts minutes after midnight, so the default 20 * 60 = 1200 means
 * 20:00. vacationFrom and vacationUntil are separate nullable dates, and nothing here requires
 * both to be set or the start to come before the end. waterReminderIntervalMin is not
 * range-checked either.
 */
data class AppSettings(
    val theme: ThemeOption = ThemeOption.FOREST,
    val font: String = "default",
    val pomodoro: PomodoroSettings = PomodoroSettings(),
    val sharing: SharingPrefs = SharingPrefs(),
    val rolloverTasks: Boolean = true,
    val todayTimeline: Boolean = false,
    val isPremium: Boolean = false,
    // Which background family themes render over.
    val uiStyle: UiStyle = UiStyle.AURORA,
    val onboardingSeen: Boolean = false,
    /** "What's new" sheet — highest feature version the user has already seen. */
    val lastSeenFeatureVersion: Int = 0,

    // ── Reminders & rhythm ──
    /** Master switch for the water-intake reminder. */
    val waterRemindersEnabled: Boolean = true,
    /** Water reminder interval in minutes. */
    val waterReminderIntervalMin: Int = 120,
    /** "Welcome back" nudge. */
    val comebackRemindersEnabled: Boolean = true,
    /** Weekly-summary notification. */
    val weeklySummaryEnabled: Boolean = true,
    /** Evening reminder to review today. Off by default. */
    val eveningSummaryEnabled: Boolean = false,
    val eveningSummaryMinuteOfDay: Int = 20 * 60,
    /** Vacation window. */
    val vacationFrom: LocalDate? = null,
    val vacationUntil: LocalDate? = null,

    // ── Notes (Editor · Preview) ──
    /** "Preserve preview indents". */
    val preservePreviewIndents: Boolean = true,

    // ── Garden lifecycle ──
    /** How many days a withered plant is retained. */
    val witheredRetentionDays: Int = 7,

    // ── Diagnostics ──
    /** "Attach diagnostics to exports". */
    val attachDiagnostics: Boolean = true,

    // ── Calendar ──
    /** Week starts Monday when true (default), Sunday when false. */
    val weekStartMonday: Boolean = true,

    // ── App-review prompt ──
    /** When the app was first used; 0 by default. */
    val firstUsedAt: Long = 0L,
    /** Whether the review prompt has been shown. */
    val reviewPromptShown: Boolean = false,
    val todayHeaderStyle: TodayHeaderStyle = TodayHeaderStyle.STANDARD,
    /** Whether the note editor saves drafts on its own. */
    val autosaveEnabled: Boolean = true,
)
