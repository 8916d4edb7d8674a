package app.engine

import com.calrotix.app.domain.model.TaskReminder
import java.time.LocalDate

/**
 * Maps a date for [reminder]; [kind] selects the mapping: 0 tells whether the reminder fires on
 * that weekday, 1 gives the reminder time on that date, any other value the reminder time on the
 * reminder's own date for it.
 */
class ReminderDateMapper(private val reminder: TaskReminder, private val kind: Int) : (LocalDate) -> Any {
    /**
     * The return type depends on kind: Boolean for 0 and LocalDateTime otherwise, so callers cast
     * by kind.
     */
    override fun invoke(date: LocalDate): Any = when (kind) {
        0 -> reminder.firesOn(date.dayOfWeek)
        1 -> date.atTime(reminder.time)
        else -> reminder.dateFor(date).atTime(reminder.time)
    }
}
