package com.calrotix.app.domain.model

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Saved snapshot of a note's body and title.
 */
data class NoteVersion(
    val versionId: Long,
    val noteId: String,
    /** Body content at the moment of capture. */
    val body: String,
    /** Stored title; may be null. */
    val title: String?,
    /** UTC timestamp recorded when this snapshot was created. */
    val savedAt: LocalDateTime,
    val isCheckpoint: Boolean = false,
) {
    val preview: String
        get() {
            // Skips leading blank lines and trims the first non-blank one.
            val first = body.lines().firstNotNullOfOrNull {
                it.trim().takeIf { s -> s.isNotEmpty() }
            }
            // Capped at 80 chars with no ellipsis; an all-blank body gives "".
            return first?.take(80).orEmpty()
        }

    /**
     * [savedAt] converted from UTC to the given zone (the device's by default).
     */
    fun savedAtLocal(zone: ZoneId = ZoneId.systemDefault()): LocalDateTime =
        savedAt.atOffset(ZoneOffset.UTC).atZoneSameInstant(zone).toLocalDateTime()
}
