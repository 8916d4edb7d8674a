package com.calrotix.app.domain.model

import kotlin.math.ceil
import kotlin.math.max

/** Durée par défaut d'un pomodoro : minutes de travail plus les pauses entre les sessions. */
fun defaultDurationMinutes(
    progress: ProgressType,
    sessionMinutes: Int = 25,
    breakMinutes: Int = 5,
): Int? = when (progress) {
    is ProgressType.Pomodoro -> {
        // 60 minutes gives 3 sessions, so 60 + 2 × 5 = 70; max keeps one session at zero.
        val sessions = max(1, ceil(progress.minutes.toDouble() / sessionMinutes).toInt())
        progress.minutes + (sessions - 1) * breakMinutes
    }
    else -> null
}
