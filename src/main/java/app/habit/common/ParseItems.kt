package app.habit.common

import app.schedule.ScheduleParser
import app.schedule.TimeParser
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * Reads shared text as tasks, one per non-blank line without its list marker. A line that names a
 * time ("Read 19:00-20:00") is due [today] at that time, with the duration it names; other lines
 * stay undated.
 */
fun parseItems(text: String, today: LocalDate): List<Task> =
    text.lines()
        .map { ScheduleParser.stripListMarker(it) }
        .filter { it.isNotBlank() }
        .map { line ->
            val entry = TimeParser.parse(line)
            Task(
                title = entry.title.ifBlank { line },
                dueDate = if (entry.time != null) today else null,
                dueTime = entry.time,
                durationMinutes = entry.durationMinutes,
            )
        }
