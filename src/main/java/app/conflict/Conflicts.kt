package app.conflict

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.schedule.BusyInterval
import app.schedule.ClickAction
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task

/** The timed tasks with a duration, other than [excludeId], as (task, start minute, end minute). */
private fun busyIntervals(excludeId: String?, tasks: List<Task>): List<Triple<Task, Int, Int>> =
    tasks.filter { it.id != excludeId }.mapNotNull { task ->
        val time = task.dueTime ?: return@mapNotNull null
        val duration = task.durationMinutes ?: return@mapNotNull null
        val start = time.hour * 60 + time.minute
        Triple(task, start, start + duration)
    }

/** The first task whose interval overlaps [startMinutes] .. [startMinutes] + [durationMinutes]; touching ends don't overlap. */
fun findConflict(startMinutes: Int, durationMinutes: Int, excludeId: String?, tasks: List<Task>): Task? =
    busyIntervals(excludeId, tasks).firstOrNull { (_, start, end) -> start < startMinutes + durationMinutes && startMinutes < end }?.first

/** The first start at or after [startMinutes] where [durationMinutes] fit between the other tasks; null when the day has no room left. */
fun findFreeSlot(startMinutes: Int, durationMinutes: Int, excludeId: String?, tasks: List<Task>): Int? {
    var candidate = startMinutes
    for ((_, start, end) in busyIntervals(excludeId, tasks).sortedBy { it.second }) {
        if (end <= candidate) continue
        if (start >= candidate + durationMinutes) break
        candidate = end
    }
    return if (candidate + durationMinutes <= 24 * 60) candidate else null
}

/** Names the overlapping task and offers to move to [freeSlot]; shows nothing without a [conflict]. */
@Composable
fun ConflictNotice(conflict: Task?, freeSlot: Int?, onUseSlot: (Int) -> Unit) {
    if (conflict == null) return
    Column {
        Text(stringResource(R.string.conflict_overlaps, conflict.title), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        if (freeSlot != null) {
            TextButton(onClick = ClickAction(freeSlot, onUseSlot, 1) as () -> Unit) {
                Text(stringResource(R.string.conflict_move_to, "%d:%02d".format(freeSlot / 60, freeSlot % 60)))
            }
        }
    }
}

/**
 * Declared only so that the first-commit restart lambda app/schedule/ScreenContentLambda.java
 * compiles; the sheets check against tasks and call the overload above, so nothing calls this one
 * and it draws nothing.
 */
@Composable
fun ConflictNotice(conflict: BusyInterval?, freeSlot: Int?, onUseSlot: (Int) -> Unit) {
}
