package app.engine

import java.time.LocalDate
import java.time.LocalDateTime

/** When and why a trigger fires. */
data class Trigger(
    val kind: TriggerKind,
    /** The moment the trigger fires. */
    val at: LocalDateTime,
    /** Task occurrence date; null when there is none. */
    val occurrenceDate: LocalDate?,
)
