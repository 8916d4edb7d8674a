package com.calrotix.app.domain.transfer

import com.calrotix.app.domain.model.Habit

/** The outcome of reading a habit transfer payload. */
sealed class ImportResult {
    /** Not a habit payload, or one without a usable habit. */
    object Invalid : ImportResult()

    /** Written in a newer format than this app reads. */
    object VersionTooNew : ImportResult()

    data class Success(val habits: List<Habit>) : ImportResult()
}
