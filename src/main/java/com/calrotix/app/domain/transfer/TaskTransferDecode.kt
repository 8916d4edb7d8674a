package com.calrotix.app.domain.transfer

import android.util.Base64
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TaskScope
import java.time.LocalTime
import java.util.UUID

/**
 * Reads a task share string made by [encodeTasks] back into tasks. Every task gets a fresh id, and
 * a parent index within the packet becomes the parent's new id. Fields sent as null take their
 * defaults. Returns null when the string is not a readable packet or holds no task with a title.
 */
fun decodeTasks(payload: String): List<Task>? {
    val packet = runCatching {
        val json = Base64.decode(payload.trim(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            .toString(Charsets.UTF_8)
        TRANSFER_JSON.decodeFromString(TaskTransferCodec.Packet.serializer(), json)
    }.getOrNull() ?: return null
    val ids = packet.tasks.map { UUID.randomUUID().toString() }
    val tasks = packet.tasks.mapIndexedNotNull { index, wire ->
        if (wire.title.isBlank()) return@mapIndexedNotNull null
        Task(
            id = ids[index],
            title = wire.title.trim(),
            note = wire.note,
            type = parseTaskType(wire),
            scope = wire.scope?.let { name -> TaskScope.values().firstOrNull { it.name == name } } ?: TaskScope.DAY,
            dueDate = wire.dueDate?.let(::parseDate),
            spanDays = (wire.spanDays ?: 1).coerceAtLeast(1),
            dueTime = wire.dueTime?.let(::parseTime),
            durationMinutes = wire.durationMinutes,
            priority = wire.priority?.let { name -> Priority.values().firstOrNull { it.name == name } } ?: Priority.NONE,
            recurrence = wire.recurrenceKind?.let { Recurrence.decode(it, wire.recurrenceInt ?: 0) } ?: Recurrence.None,
            recurrenceCount = wire.recurrenceCount,
            targetAmount = wire.targetAmount ?: 0,
            unit = wire.unit,
            annualRate = wire.annualRate ?: 0.0,
            interestPeriodUnit = wire.interestPeriodUnit
                ?.let { name -> InterestPeriodUnit.values().firstOrNull { it.name == name } } ?: InterestPeriodUnit.MONTH,
            interestPeriodCount = wire.interestPeriodCount ?: 1,
            carryShortfall = wire.carryShortfall ?: false,
            parentId = wire.parentIndexInPayload?.let { ids.getOrNull(it) },
            reminderOffsets = wire.reminderOffsets.orEmpty(),
            reminderTimes = wire.reminderTimes.orEmpty().mapNotNull(::parseReminder),
            skipDates = wire.skipDates.orEmpty().mapNotNull(::parseDate).toSet(),
            extraDates = wire.extraDates.orEmpty().mapNotNull(::parseDate).toSet(),
        )
    }
    return tasks.takeIf { it.isNotEmpty() }
}

/**
 * A reminder as [encodeTasks] writes it: "HH:MM" on the due day, "2d08:30" two days after it, and
 * "w5@08:30" weekly on the weekdays of the mask. An unreadable entry gives null.
 */
private fun parseReminder(raw: String): TaskReminder? {
    if (raw.startsWith("w")) {
        val at = raw.indexOf('@')
        if (at < 0) return null
        val days = raw.substring(1, at).toIntOrNull() ?: return null
        val time = parseClock(raw.substring(at + 1)) ?: return null
        return TaskReminder(time = time, weekDays = days)
    }
    val d = raw.indexOf('d')
    if (d > 0) {
        val offset = raw.substring(0, d).toIntOrNull() ?: return null
        val time = parseClock(raw.substring(d + 1)) ?: return null
        return TaskReminder(dayOffset = offset, time = time)
    }
    return parseClock(raw)?.let { TaskReminder(time = it) }
}

/** "HH:MM", or a minute of the day. */
private fun parseClock(s: String): LocalTime? =
    parseTime(s) ?: s.toIntOrNull()?.takeIf { it in 0 until 24 * 60 }?.let { LocalTime.of(it / 60, it % 60) }
