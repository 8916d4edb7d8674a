package com.calrotix.app.domain.model

/** Pomodoro-specific settings (durations in minutes, behaviour flags). */
data class PomodoroSettings(
    val workMinutes: Int = 25,
    val breakMinutes: Int = 5,
    val longBreakMinutes: Int = 15,
    val longBreakEvery: Int = 4,
    val autoCycle: Boolean = true,
    val soundEnabled: Boolean = true,
    val beepOnSpeaker: Boolean = false,
    val pauseOnCall: Boolean = true,
    val vibrationEnabled: Boolean = true,
)
