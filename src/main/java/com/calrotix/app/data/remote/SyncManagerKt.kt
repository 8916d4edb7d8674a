/*
 * Converts the habit, task, completion, challenge, settings, note, note-version and focus-session
 * models to and from their sync DTOs, and builds the tombstone DTOs that mark a record as deleted.
 * On the wire, times of day are minutes since midnight, days are epoch days and creation times are
 * UTC epoch seconds. Each updatedAt is an ISO string written with isoFmt, or by nowIso when no
 * time is known, and read back to epoch seconds by parseUpdatedAt. Decoding is lenient: unknown
 * enum names or out-of-range ordinals fall back to a fixed default, and list entries that do not
 * parse are dropped. The preservingLocalOnlyFields helpers merge a downloaded record with the
 * stored one so that locally kept fields survive.
 */
package com.calrotix.app.data.remote

import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitCompletion
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.HabitReminderRules
import com.calrotix.app.domain.model.InterestPeriodUnit
import com.calrotix.app.domain.model.JoinedChallenge
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.PlantSkin
import com.calrotix.app.domain.model.Priority
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskReminder
import com.calrotix.app.domain.model.TaskScope
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.TreeRarity
import com.calrotix.app.domain.model.TreeType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Переносит из предыдущей версии локальные поля: видимость, время/длительность (если их нет)
 *  и, без preserveCloudOnly, непустые напоминания. */
internal fun Habit.preservingLocalOnlyFields(
    previous: Habit?,
    preserveCloudOnly: Boolean = false,
): Habit =
    if (previous == null) this
    else copy(
        reminderOffsets = when {
            // Unless preserveCloudOnly is set, a non-empty previous list wins and an empty one
            // lets the incoming value through. For example, previous [10] with incoming [] gives
            // [10], while previous [] with incoming [5] gives [5].
            !preserveCloudOnly && previous.reminderOffsets.isNotEmpty() -> previous.reminderOffsets
            else -> reminderOffsets
        },
        reminderRules = when {
            // Reminder rules follow the same rule as the offsets above.
            !preserveCloudOnly && previous.reminderRules.isNotEmpty() -> previous.reminderRules
            else -> reminderRules
        },
        visibility = previous.visibility,
        // Если время/длительность не пришли, оставляем прежние.
        scheduledTime = scheduledTime ?: previous.scheduledTime,
        durationMinutes = durationMinutes ?: previous.durationMinutes,
    )

/** Цвет и видимость заметки — локальные поля предыдущей версии. */
internal fun Note.preservingLocalOnlyFields(previous: Note?): Note =
    if (previous == null) this
    else copy(
        color = previous.color,
        visibility = previous.visibility,
    )

/**
 * Every updatedAt string here is formatted from a LocalDateTime, so it carries no offset, and
 * readers must treat it as UTC; parseUpdatedAt does this in its fallback branch.
 */
internal val isoFmt: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

//  Маппинг модели ↔ DTO

internal fun Habit.toDto(includeReminders: Boolean = true): SyncHabitDto {
    // The value is copied to a local so the is-branches below can smart-cast it and read target or
    // minutes.
    val progress = progressType
    // The progress kind travels as a string plus one number, and a checkbox always sends 1. For
    // example, Pomodoro(25) becomes "POMODORO" to 25, and Counter(8) becomes "COUNTER" to 8.
    val (progressKind, progressTarget) = when (progress) {
        ProgressType.Checkbox -> "CHECK" to 1
        is ProgressType.Counter -> "COUNTER" to progress.target
        is ProgressType.Pomodoro -> "POMODORO" to progress.minutes
    }
    // Times of day become minutes since midnight, so 07:30 becomes 450. With includeReminders
    // false, the CSV holds only plain reminder minutes (08:00 and 20:15 give "480,1215");
    // otherwise HabitReminderRules.encode builds it. An updatedAt of zero or below is replaced by
    // the current UTC time, and deleted is always false.
    return SyncHabitDto(
        id = id,
        title = title,
        emoji = emoji,
        color = color.ordinal,
        treeType = treeType.name,
        kind = kind.name,
        daysMask = daysMask,
        progressKind = progressKind,
        progressTarget = progressTarget,
        note = note,
        exercises = exercises.joinToString("\n"),
        glassMl = glassMl,
        // A habit without reminders has no first time (reminderTime would throw).
        reminderMinutes = reminderTimes.firstOrNull()?.let { it.hour * 60 + it.minute },
        reminderMinutesCsv = if (includeReminders) HabitReminderRules.encode(this)
            else reminderTimes.joinToString(",") { (it.hour * 60 + it.minute).toString() },
        // 1 — напоминания закодированы через HabitReminderRules
        if (includeReminders) 1 else 0,
        scheduledMinutes = scheduledTime?.let { it.hour * 60 + it.minute },
        durationMinutes = durationMinutes,
        pausedFrom = pausedFrom?.toEpochDay(),
        pausedUntil = pausedUntil?.toEpochDay(),
        orderIndex = order,
        isArchived = isArchived,
        createdAt = createdAt.toEpochSecond(ZoneOffset.UTC),
        updatedAt = if (updatedAt > 0L) epochSecondsToIso(updatedAt) else nowIso(),
        deleted = false,
    )
}

/**
 * Reverses Habit.toDto, filling every field that cannot be read with a default instead of failing.
 */
internal fun SyncHabitDto.toDomain(): Habit {
    // Any progress kind other than COUNTER or POMODORO, including an unknown one, becomes Checkbox
    // and ignores progressTarget.
    val progress = when (progressKind) {
        "COUNTER"  -> ProgressType.Counter(progressTarget)
        "POMODORO" -> ProgressType.Pomodoro(progressTarget)
        else       -> ProgressType.Checkbox
    }
    // A colour ordinal out of range gives SAGE, an unknown tree gives PINE and an unknown kind
    // gives GENERIC. Exercises are split on newlines with blank lines dropped, so an empty string
    // gives an empty list. The CSV is parsed once for each reminder field, and only the times call
    // also receives reminderMinutes. LocalTime.of throws for scheduled minutes of 1440 or more, or
    // below zero. A missing createdAt becomes now, and an unreadable updatedAt becomes 0.
    return Habit(
        id = id, title = title, emoji = emoji,
        color = HabitColor.entries.getOrElse(color) { HabitColor.SAGE },
        treeType = runCatching { TreeType.valueOf(treeType) }.getOrDefault(TreeType.PINE),
        daysMask = daysMask,
        progressType = progress,
        kind = runCatching { HabitKind.valueOf(kind) }.getOrDefault(HabitKind.GENERIC),
        note = note, exercises = exercises.split('\n').map { it.trim() }.filter { it.isNotEmpty() },
        glassMl = glassMl,
        reminderTimes = HabitReminderRules.parse(reminderMinutesCsv, reminderMinutes).times,
        reminderOffsets = HabitReminderRules.parse(reminderMinutesCsv).offsets,
        reminderRules = HabitReminderRules.parse(reminderMinutesCsv).rules,
        scheduledTime = scheduledMinutes?.let { LocalTime.of(it / 60, it % 60) },
        durationMinutes = durationMinutes,
        pausedFrom = pausedFrom?.let { LocalDate.ofEpochDay(it) },
        pausedUntil = pausedUntil?.let { LocalDate.ofEpochDay(it) },
        order = orderIndex, isArchived = isArchived,
        createdAt = createdAt?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) } ?: LocalDateTime.now(),
        updatedAt = parseUpdatedAt(updatedAt),
    )
}

/**
 * With includeNewFields false, interestAnchorDate is sent as null whatever its value. List fields
 * are joined with commas, and dates are sent as epoch days.
 */
internal fun Task.toDto(includeNewFields: Boolean = true): SyncTaskDto {
    // The recurrence is encoded once into a pair; its first part fills recurrenceKind and its
    // second fills recurrenceArg, and Recurrence.decode reverses them on the way back.
    val recurrenceWire = recurrence.encode()
    return SyncTaskDto(
        id = id, title = title, note = note,
        taskType = type.name, taskScope = scope.name,
        dueDate = dueDate?.toString(),
        dueMinute = dueTime?.let { it.hour * 60 + it.minute },
        durationMinutes = durationMinutes,
        priority = priority.ordinal,
        recurrenceKind = recurrenceWire.first, recurrenceArg = recurrenceWire.second,
        recurrenceCount = recurrenceCount,
        manualOrder = manualOrder,
        targetAmount = targetAmount, savedAmount = savedAmount, unit = unit,
        annualRate = annualRate,
        interestPeriodUnit = interestPeriodUnit.name,
        interestPeriodCount = interestPeriodCount,
        lastInterestAt = lastInterestAt?.toEpochDay(),
        interestAnchorDate = if (includeNewFields) interestAnchorDate?.toEpochDay() else null,
        periodStart = periodStart?.toEpochDay(),
        periodSaved = periodSaved,
        carryShortfall = carryShortfall,
        carriedShortfall = carriedShortfall,
        parentId = parentId,
        reminderOffsets = reminderOffsets.joinToString(",") { it.toString() },
        reminderTimes = TaskReminder.toCsv(reminderTimes),
        spanDays = spanDays,
        skipDates = skipDates.joinToString(",") { it.toEpochDay().toString() },
        extraDates = extraDates.joinToString(",") { it.toEpochDay().toString() },
        isCompleted = isCompleted,
        completedAt = completedAt?.toEpochSecond(ZoneOffset.UTC),
        createdAt = createdAt.toEpochSecond(ZoneOffset.UTC),
        updatedAt = if (updatedAt > 0L) epochSecondsToIso(updatedAt) else nowIso(),
        deleted = false,
    )
}

/**
 * dueDate is read back from the LocalDate.toString form, and an unparsable value becomes null.
 * interestPeriodCount is raised to at least 1, so 0 becomes 1. spanDays defaults to 1 and is
 * clamped to 1..366, so 400 becomes 366. In the CSV lists, bad entries are skipped, so "3, x,5"
 * gives [3, 5], and duplicate dates collapse in the sets.
 */
internal fun SyncTaskDto.toDomain(): Task = Task(
    id = id,
    title = title,
    note = note,
    type = runCatching { TaskType.valueOf(taskType) }.getOrDefault(TaskType.CHECK),
    scope = runCatching { TaskScope.valueOf(taskScope) }.getOrDefault(TaskScope.DAY),
    dueDate = dueDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() },
    dueTime = dueMinute?.let { LocalTime.of(it / 60, it % 60) },
    priority = Priority.entries.getOrElse(priority) { Priority.NONE },
    recurrence = Recurrence.decode(recurrenceKind, recurrenceArg),
    recurrenceCount = recurrenceCount,
    manualOrder = manualOrder,
    targetAmount = targetAmount, savedAmount = savedAmount, unit = unit,
    annualRate = annualRate,
    interestPeriodUnit = runCatching { InterestPeriodUnit.valueOf(interestPeriodUnit) }.getOrDefault(InterestPeriodUnit.MONTH),
    interestPeriodCount = interestPeriodCount.coerceAtLeast(1),
    lastInterestAt = lastInterestAt?.let { LocalDate.ofEpochDay(it) },
    interestAnchorDate = interestAnchorDate?.let { LocalDate.ofEpochDay(it) },
    periodStart = periodStart?.let { LocalDate.ofEpochDay(it) },
    periodSaved = periodSaved,
    carryShortfall = carryShortfall,
    carriedShortfall = carriedShortfall,
    parentId = parentId,
    reminderOffsets = reminderOffsets.split(",").mapNotNull { it.trim().toIntOrNull() },
    reminderTimes = TaskReminder.parseCsv(reminderTimes),
    spanDays = (spanDays ?: 1).coerceIn(1, 366),
    skipDates = skipDates.split(",").mapNotNull { it.trim().toLongOrNull() }
        .map { LocalDate.ofEpochDay(it) }.toSet(),
    extraDates = extraDates.split(",").mapNotNull { it.trim().toLongOrNull() }
        .map { LocalDate.ofEpochDay(it) }.toSet(),
    isCompleted = isCompleted,
    completedAt = completedAt?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) },
    createdAt = createdAt?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) } ?: LocalDateTime.now(),
    updatedAt = parseUpdatedAt(updatedAt),
)

/**
 * The id joins the task id and the epoch day, as in "t1:100", so each task has one completion
 * document per day and marking the same day again reuses that id.
 */
internal fun taskCompletionDto(taskId: String, date: LocalDate) = SyncTaskCompletionDto(
    id = "$taskId:${date.toEpochDay()}",
    taskId = taskId,
    day = date.toEpochDay(),
    updatedAt = nowIso(),
    deleted = false,
)

/** tombstone для ID вида "taskId:epochDay" (дата — после первого ':'). */
internal fun taskCompletionTombstone(key: String, deletedAtEpochSec: Long): SyncTaskCompletionDto =
    SyncTaskCompletionDto(
        id = key,
        taskId = key.substringBefore(':'),
        day = (if (key.contains(':')) key.substringAfter(':').toLongOrNull() else null) ?: 0L,
        updatedAt = LocalDateTime.ofEpochSecond(deletedAtEpochSec, 0, ZoneOffset.UTC).format(isoFmt),
        deleted = true,
    )

/**
 * A count of zero or less is sent as deleted under the same "habitId:epochDay" id, so clearing a
 * day overwrites its earlier document. updatedAt is always the current time.
 */
internal fun HabitCompletion.toDto() = SyncHabitCompletionDto(
    id = "$habitId:${date.toEpochDay()}",
    habitId = habitId,
    day = date.toEpochDay(),
    count = count,
    updatedAt = nowIso(),
    deleted = count <= 0,
)

/** tombstone для habit-per-doc ID (дата — после первого ':'). */
internal fun completionTombstone(key: String, startedAt: Long): SyncHabitCompletionDto =
    SyncHabitCompletionDto(
        id = key,
        habitId = key.substringBefore(':'),
        day = (if (key.contains(':')) key.substringAfter(':').toLongOrNull() else null) ?: 0L,
        count = 0,
        updatedAt = LocalDateTime.ofEpochSecond(startedAt, 0, ZoneOffset.UTC).format(isoFmt),
        deleted = true,
    )

/**
 * Without a positive updatedAt, the start of the startedAt day in UTC is used instead.
 */
internal fun JoinedChallenge.toDto() = SyncChallengeDto(
    id = id,
    templateId = templateId,
    startedAt = startedAt.toEpochDay(),
    updatedAt = epochSecondsToIso(
        if (updatedAt > 0L) updatedAt else startedAt.atStartOfDay().toEpochSecond(ZoneOffset.UTC)
    ),
    deleted = false,
)

/**
 * startedAt is read back as an epoch day, and an unreadable updatedAt becomes 0.
 */
internal fun SyncChallengeDto.toDomain() = JoinedChallenge(
    id = id,
    templateId = templateId,
    startedAt = LocalDate.ofEpochDay(startedAt),
    updatedAt = parseUpdatedAt(updatedAt),
)

/** Настройки уходят JSON-строкой; время изменения — epoch-секунды UTC (0 — «сейчас»). */
internal fun AppSettings.toDto(updatedAtEpochSec: Long) = SyncSettingsDto(
    SettingsJson.encode(this),
    if (updatedAtEpochSec > 0L) epochSecondsToIso(updatedAtEpochSec) else nowIso(),
)

/**
 * The colour goes by enum name rather than by ordinal, and updatedAt comes from the note itself
 * rather than from the clock.
 */
internal fun Note.toDto() = SyncNoteDto(
    id = id,
    body = body,
    title = customTitle,
    pinned = pinned,
    color = color.name,
    createdAt = createdAt.toEpochSecond(ZoneOffset.UTC),
    updatedAt = updatedAt.format(isoFmt),
    deleted = false,
)

/**
 * A null or unknown colour gives SAGE. Unlike the other decoders, an unparsable updatedAt becomes
 * now instead of 0.
 */
internal fun SyncNoteDto.toDomain() = Note(
    id = id,
    body = body,
    customTitle = title,
    pinned = pinned,
    color = color?.let { name -> runCatching { HabitColor.valueOf(name) }.getOrNull() }
        ?: HabitColor.SAGE,
    createdAt = createdAt?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) } ?: LocalDateTime.now(),
    updatedAt = runCatching { LocalDateTime.parse(updatedAt, isoFmt) }.getOrElse { LocalDateTime.now() },
)

/**
 * The id joins the note id and savedAt in seconds, so two versions of one note saved within the
 * same second share an id. updatedAt equals savedAt.
 */
internal fun NoteVersion.toDto() = SyncNoteVersionDto(
    id = "$noteId:${savedAt.toEpochSecond(ZoneOffset.UTC)}",
    noteId = noteId,
    body = body,
    title = title,
    savedAt = savedAt.toEpochSecond(ZoneOffset.UTC),
    updatedAt = savedAt.format(isoFmt),
    deleted = false,
    isCheckpoint = isCheckpoint,
)

/**
 * Every decoded version gets versionId 0, and savedAt is read as UTC epoch seconds.
 */
internal fun SyncNoteVersionDto.toDomain() = NoteVersion(
    versionId = 0L,
    noteId = noteId,
    body = body,
    title = title,
    savedAt = LocalDateTime.ofEpochSecond(savedAt, 0, ZoneOffset.UTC),
    isCheckpoint = isCheckpoint,
)

/**
 * Rarity travels as an ordinal, while the tree type and plant skin travel as names.
 */
internal fun FocusSession.toDto() = SyncSessionDto(
    id = id,
    habitId = habitId,
    treeType = treeType.name,
    plannedMinutes = plannedMinutes,
    actualMinutes = actualMinutes,
    isCompleted = isCompleted,
    rarity = rarity.ordinal,
    note = note,
    startedAt = startedAt.toEpochSecond(ZoneOffset.UTC),
    updatedAt = LocalDateTime.ofEpochSecond(
        // Без updatedAt берём время старта.
        if (updatedAt > 0L) updatedAt else startedAt.toEpochSecond(ZoneOffset.UTC), 0, ZoneOffset.UTC,
    ).format(isoFmt),
    deleted = false,
    plantSkin = plantSkin?.name,
)

/**
 * An unknown tree gives PINE and an out-of-range rarity gives COMMON, and the plant skin is
 * resolved by PlantSkin.fromStorage.
 */
internal fun SyncSessionDto.toDomain() = FocusSession(
    id = id,
    habitId = habitId,
    treeType = runCatching { TreeType.valueOf(treeType) }.getOrDefault(TreeType.PINE),
    plannedMinutes = plannedMinutes,
    actualMinutes = actualMinutes,
    isCompleted = isCompleted,
    rarity = TreeRarity.entries.getOrElse(rarity) { TreeRarity.COMMON },
    note = note,
    startedAt = LocalDateTime.ofEpochSecond(startedAt, 0, ZoneOffset.UTC),
    updatedAt = parseUpdatedAt(updatedAt),
    plantSkin = PlantSkin.fromStorage(plantSkin),
)

//  Утилиты

/** ISO-строка → epoch-секунды UTC; при ошибке разбора — 0. */
internal fun parseUpdatedAt(value: String): Long =
    runCatching { Instant.parse(value).epochSecond }
        .getOrElse {
            // Strings without an offset, such as those formatted with isoFmt from a LocalDateTime,
            // fail Instant.parse and are read here as UTC. Only when both parses fail does the
            // result become 0.
            runCatching {
                LocalDateTime.parse(value, isoFmt).toEpochSecond(ZoneOffset.UTC)
            }.getOrDefault(0L)
        }


// Epoch-секунды UTC → ISO-строка (отрицательные — как 0).
internal fun epochSecondsToIso(epochSec: Long): String =
    LocalDateTime.ofEpochSecond(epochSec.coerceAtLeast(0L), 0, ZoneOffset.UTC).format(isoFmt)

/**
 * Tombstone DTO для удалённой записи с указанным docId.
 */
internal fun habitTombstone(docId: String, deletedAtEpochSec: Long) = SyncHabitDto(
    id = docId, title = "", deleted = true,
    updatedAt = LocalDateTime.ofEpochSecond(deletedAtEpochSec, 0, ZoneOffset.UTC).format(isoFmt),
)

/**
 * A session tombstone puts the deletion time in startedAt and uses PINE as its tree type.
 */
internal fun sessionTombstone(docId: String, deletedAtEpochSec: Long) = SyncSessionDto(
    id = docId, treeType = "PINE", isCompleted = false, startedAt = deletedAtEpochSec, deleted = true,
    updatedAt = LocalDateTime.ofEpochSecond(deletedAtEpochSec, 0, ZoneOffset.UTC).format(isoFmt),
)

/**
 * A note tombstone uses the deletion time as both createdAt and updatedAt, with an empty body.
 */
internal fun noteTombstone(docId: String, deletedAtEpochSec: Long) = SyncNoteDto(
    id = docId,
    body = "",
    title = null,
    pinned = false,
    deleted = true,
    createdAt = deletedAtEpochSec,
    updatedAt = LocalDateTime.ofEpochSecond(deletedAtEpochSec, 0, ZoneOffset.UTC).format(isoFmt),
)

/**
 * Like the habit tombstone, this carries only the id, an empty title, the deleted flag and the
 * deletion time.
 */
internal fun taskTombstone(docId: String, deletedAtEpochSec: Long) = SyncTaskDto(
    id = docId, title = "", deleted = true,
    updatedAt = LocalDateTime.ofEpochSecond(deletedAtEpochSec, 0, ZoneOffset.UTC).format(isoFmt),
)


/**
 * The time is taken on the UTC clock, so parseUpdatedAt, which reads offset-less strings as UTC,
 * gets back the true epoch seconds.
 */
private fun nowIso(): String =
    LocalDateTime.now(ZoneOffset.UTC).format(isoFmt)
