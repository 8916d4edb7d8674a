/*
 * Groups a running session's id, habit, start time, timing values and flags.
 */
package app.timer

import java.time.LocalDateTime

data class RuntimeFields(
    val id: String,
    val habit: String?,
    val started: LocalDateTime,
    val end: Long,
    val remaining: Long,
    val callPause: Boolean,
    val override: Boolean
)
