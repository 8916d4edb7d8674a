package app.slots

import com.calrotix.app.domain.model.Task

/**
 * The first start, in minutes after midnight, at or after [startMinutes] where [durationMinutes]
 * fit between the timed tasks of [tasks], the task [excludeId] itself left out; null when the
 * rest of the day has no such room.
 */
fun nextFreeStartMinutes(startMinutes: Int, durationMinutes: Int, excludeId: String, tasks: List<Task>): Int? {
    val busy = tasks.filter { it.id != excludeId }
        .mapNotNull { task -> task.dueTime?.let { val start = it.hour * 60 + it.minute; start to start + (task.durationMinutes ?: 0) } }
        .sortedBy { it.first }
    var candidate = startMinutes
    for ((start, end) in busy) {
        if (end <= candidate) continue
        if (start >= candidate + durationMinutes) break
        candidate = end
    }
    return if (candidate + durationMinutes <= 24 * 60) candidate else null
}
