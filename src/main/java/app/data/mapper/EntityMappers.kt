/*
 * Converts stored rows for focus sessions, habits and tasks into domain models, and converts the
 * models back into rows. On the read side, enum names become constants, with a fixed fallback when
 * a name is unknown; epoch days become LocalDate, minute-of-day integers become LocalTime, and
 * comma- or newline-separated text becomes lists or sets. The write side reverses each of these
 * encodings so the readers can parse it again. Timestamps go through epoch seconds at UTC using
 * the shared Long.toLocalDateTime helper. The habit and task writers set updatedAt to the current
 * time, while the focus-session writer keeps the model's value.
 */
package app.data.mapper

import com.calrotix.app.data.local.entity.FocusSessionEntity
import com.calrotix.app.data.local.entity.HabitEntity
import com.calrotix.app.data.local.entity.TaskEntity
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.HabitReminderRules
import com.calrotix.app.domain.model.InterestPeriodUnit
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
import com.calrotix.app.domain.model.Visibility
import java.time.LocalDateTime

// Extension functions to convert between Entities and Domain models
fun FocusSessionEntity.toFocusSession() = FocusSession(
    id = id,
    habitId = habitId,
    treeType = runCatching { TreeType.valueOf(treeType) }.getOrDefault(TreeType.PINE),
    plannedMinutes = plannedMinutes,
    actualMinutes = actualMinutes,
    isCompleted = isCompleted,
    // A non-COMMON tier of the tree wins; otherwise the stored rarity value decides.
    rarity = runCatching { TreeType.valueOf(treeType).tier }.getOrNull()
        ?.takeIf { it != TreeRarity.COMMON }
        ?: when (rarity) {
            // This branch runs only when the tree type's tier is COMMON or the name is unknown;
            // stored 0, 1 or 2 pick that index in TreeRarity.entries, so stored 1 yields the
            // second declared constant.
            0, 1, 2 -> TreeRarity.entries[rarity]
            // Stored 3 maps to LEGENDARY by name, not by index; every other value, including
            // negatives and anything above 3, yields MYTHIC.
            3 -> TreeRarity.LEGENDARY
            else -> TreeRarity.MYTHIC
        },
    note = note,
    startedAt = startedAt.toLocalDateTime(),
    updatedAt = updatedAt,
    plantSkin = PlantSkin.fromStorage(plantSkin)
)

/**
 * Unknown enum names fall back to SAGE, PINE, GENERIC or SECRET instead of throwing, and any
 * progressKind other than COUNTER or POMODORO becomes Checkbox. Exercises are split on newlines,
 * trimmed and stripped of blank entries, so the stored text "a\n \nb " yields [a, b].
 * scheduledMinutes holds a minute of the day, so 545 becomes 09:05; a value of 1440 or more makes
 * LocalTime.of throw.
 */
fun HabitEntity.toHabit() = Habit(
    id = id,
    title = title,
    emoji = emoji,
    color = runCatching { HabitColor.valueOf(color) }.getOrDefault(HabitColor.SAGE),
    treeType = runCatching { TreeType.valueOf(treeType) }.getOrDefault(TreeType.PINE),
    daysMask = daysMask,
    progressType = when (progressKind) {
        "COUNTER" -> ProgressType.Counter(progressTarget)
        "POMODORO" -> ProgressType.Pomodoro(progressTarget)
        else -> ProgressType.Checkbox
    },
    kind = runCatching { HabitKind.valueOf(kind) }.getOrDefault(HabitKind.GENERIC),
    note = note,
    exercises = exercises.split('\n').map { it.trim() }.filter { it.isNotEmpty() },
    glassMl = glassMl,
    // Times are parsed together with the single reminder minutes column; offsets and rules from the CSV alone.
    reminderTimes = HabitReminderRules.parse(reminderMinutesCsv, reminderMinutes).times,
    reminderOffsets = HabitReminderRules.parse(reminderMinutesCsv).offsets,
    reminderRules = HabitReminderRules.parse(reminderMinutesCsv).rules,
    visibility = runCatching { Visibility.valueOf(visibility) }.getOrDefault(Visibility.SECRET),
    scheduledTime = scheduledMinutes?.let { java.time.LocalTime.of(it / 60, it % 60) },
    durationMinutes = durationMinutes,
    pausedFrom = pausedFrom?.let { java.time.LocalDate.ofEpochDay(it) },
    pausedUntil = pausedUntil?.let { java.time.LocalDate.ofEpochDay(it) },
    createdAt = createdAt.toLocalDateTime(),
    isArchived = isArchived,
    order = sortOrder,
    updatedAt = updatedAt
)

/**
 * Dates are stored as epoch days, and lists are stored as comma-separated text. Each piece that is
 * not a number is dropped, so an empty column yields an empty list, and "3, x,15" yields offsets
 * [3, 15]. Repeated epoch days in skipDates or extraDates collapse into one entry because each
 * list is turned into a set.
 */
fun TaskEntity.toTask() = Task(
    id = id,
    title = title,
    note = note,
    type = runCatching { TaskType.valueOf(taskType) }.getOrDefault(TaskType.CHECK),
    scope = runCatching { TaskScope.valueOf(taskScope) }.getOrDefault(TaskScope.DAY),
    dueDate = dueDate?.let { java.time.LocalDate.ofEpochDay(it) },
    // Clamped to 1..366.
    spanDays = spanDays.coerceIn(1, 366),
    dueTime = dueMinute?.let { java.time.LocalTime.of(it / 60, it % 60) },
    durationMinutes = durationMinutes,
    // ordinal → Priority; anything out of range falls back to NONE rather than crashing.
    priority = Priority.entries.getOrElse(priority) { Priority.NONE },
    recurrence = Recurrence.decode(recurrenceKind, recurrenceArg),
    recurrenceCount = recurrenceCount,
    manualOrder = manualOrder,
    targetAmount = targetAmount,
    savedAmount = savedAmount,
    unit = unit,
    annualRate = annualRate,
    interestPeriodUnit = runCatching {
        // runCatching absorbs the IllegalArgumentException that valueOf throws for an unknown
        // name, and substitutes MONTH.
        InterestPeriodUnit.valueOf(interestPeriodUnit)
    }.getOrDefault(InterestPeriodUnit.MONTH),
    // Never below 1.
    interestPeriodCount = interestPeriodCount.coerceAtLeast(1),
    lastInterestAt = lastInterestAt?.let { java.time.LocalDate.ofEpochDay(it) },
    interestAnchorDate = interestAnchorDate?.let { java.time.LocalDate.ofEpochDay(it) },
    periodStart = periodStart?.let { java.time.LocalDate.ofEpochDay(it) },
    periodSaved = periodSaved,
    carryShortfall = carryShortfall,
    carriedShortfall = carriedShortfall,
    parentId = parentId,
    reminderOffsets = reminderOffsets.split(",").mapNotNull { it.trim().toIntOrNull() },
    reminderTimes = TaskReminder.parseCsv(reminderTimesCsv),
    visibility = runCatching { Visibility.valueOf(visibility) }.getOrDefault(Visibility.SECRET),
    skipDates = skipDates.split(",").mapNotNull { it.trim().toLongOrNull() }
        .map { java.time.LocalDate.ofEpochDay(it) }.toSet(),
    extraDates = extraDates.split(",").mapNotNull { it.trim().toLongOrNull() }
        .map { java.time.LocalDate.ofEpochDay(it) }.toSet(),
    isCompleted = isCompleted,
    completedAt = completedAt?.toLocalDateTime(),
    createdAt = createdAt.toLocalDateTime(),
    updatedAt = updatedAt
)

/**
 * Tree type is stored by name and rarity by ordinal, which the reader decodes as described above.
 * startedAt is converted to epoch seconds at UTC, so any sub-second part is dropped.
 */
fun FocusSession.toFocusSessionEntity() = FocusSessionEntity(
    id = id,
    habitId = habitId,
    treeType = treeType.name,
    plannedMinutes = plannedMinutes,
    actualMinutes = actualMinutes,
    isCompleted = isCompleted,
    rarity = rarity.ordinal,
    note = note,
    startedAt = startedAt.toEpochSecond(java.time.ZoneOffset.UTC),
    updatedAt = updatedAt,
    plantSkin = plantSkin?.name
)

/**
 * Checkbox has no target, so 1 is written for it. Counter stores its target and Pomodoro stores
 * its minutes in the same column, which toHabit passes back into the matching variant. A stored
 * CHECKBOX reaches the reader's else branch.
 */
fun Habit.toHabitEntity() = HabitEntity(
    id = id,
    title = title,
    emoji = emoji,
    color = color.name,
    treeType = treeType.name,
    daysMask = daysMask,
    progressKind = when (progressType) {
        is ProgressType.Checkbox -> "CHECKBOX"
        is ProgressType.Counter -> "COUNTER"
        is ProgressType.Pomodoro -> "POMODORO"
    },
    progressTarget = when (progressType) {
        is ProgressType.Checkbox -> 1
        is ProgressType.Counter -> (progressType as ProgressType.Counter).target
        is ProgressType.Pomodoro -> (progressType as ProgressType.Pomodoro).minutes
    },
    kind = kind.name,
    note = note,
    exercises = exercises.joinToString("\n"),
    glassMl = glassMl,
    // reminder_minutes holds the single reminder time; the full reminder set is encoded into the CSV.
    reminderMinutes = reminderTimes.firstOrNull()?.let { it.hour * 60 + it.minute },
    reminderMinutesCsv = HabitReminderRules.encode(this),
    visibility = visibility.name,
    scheduledMinutes = scheduledTime?.let { it.hour * 60 + it.minute },
    durationMinutes = durationMinutes,
    pausedFrom = pausedFrom?.toEpochDay(),
    pausedUntil = pausedUntil?.toEpochDay(),
    createdAt = createdAt.toEpochSecond(java.time.ZoneOffset.UTC),
    isArchived = isArchived,
    sortOrder = order,
    updatedAt = System.currentTimeMillis() / 1_000L
)

/**
 * spanDays and interestPeriodCount are written as given; they are clamped only when read back
 * through toTask.
 */
fun Task.toTaskEntity(): TaskEntity {
    // recurrence.encode() returns two values that are stored in separate columns, and toTask hands
    // them back to Recurrence.decode in the same order.
    val (recurrenceKind, recurrenceArg) = recurrence.encode()
    // dueTime becomes minutes past midnight, so 14:30 is stored as 870. Offsets and date sets are
    // joined with commas to match the splits in toTask. updatedAt is replaced with the current
    // time in epoch seconds rather than copied from the task.
    return TaskEntity(
        id = id,
        title = title,
        note = note,
        dueDate = dueDate?.toEpochDay(),
        dueMinute = dueTime?.let { it.hour * 60 + it.minute },
        durationMinutes = durationMinutes,
        priority = priority.ordinal,
        recurrenceKind = recurrenceKind,
        recurrenceArg = recurrenceArg,
        recurrenceCount = recurrenceCount,
        manualOrder = manualOrder,
        taskType = type.name,
        taskScope = scope.name,
        targetAmount = targetAmount,
        savedAmount = savedAmount,
        unit = unit,
        annualRate = annualRate,
        interestPeriodUnit = interestPeriodUnit.name,
        interestPeriodCount = interestPeriodCount,
        lastInterestAt = lastInterestAt?.toEpochDay(),
        interestAnchorDate = interestAnchorDate?.toEpochDay(),
        periodStart = periodStart?.toEpochDay(),
        periodSaved = periodSaved,
        carryShortfall = carryShortfall,
        carriedShortfall = carriedShortfall,
        parentId = parentId,
        reminderOffsets = reminderOffsets.joinToString(",") { it.toString() },
        reminderTimesCsv = TaskReminder.toCsv(reminderTimes),
        spanDays = spanDays,
        visibility = visibility.name,
        skipDates = skipDates.joinToString(",") { it.toEpochDay().toString() },
        extraDates = extraDates.joinToString(",") { it.toEpochDay().toString() },
        isCompleted = isCompleted,
        completedAt = completedAt?.toEpochSecond(java.time.ZoneOffset.UTC),
        createdAt = createdAt.toEpochSecond(java.time.ZoneOffset.UTC),
        updatedAt = System.currentTimeMillis() / 1_000L
    )
}

/**
 * The Long is read as epoch seconds at UTC with zero nanoseconds. This inverts the
 * toEpochSecond(ZoneOffset.UTC) calls in the writers, so a value round-trips without a zone shift.
 */
fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofEpochSecond(this, 0, java.time.ZoneOffset.UTC)

/** The mappers above under the name their callers use (EntityMappers::toTask...). */
object EntityMappers {
    // Each member only delegates to the matching extension, so any change in behaviour belongs in
    // the extensions above.
    fun toHabit(entity: HabitEntity) = entity.toHabit()
    fun toHabitEntity(habit: Habit) = habit.toHabitEntity()
    fun toTask(entity: TaskEntity) = entity.toTask()
    fun toTaskEntity(task: Task) = task.toTaskEntity()
    fun toFocusSession(entity: FocusSessionEntity) = entity.toFocusSession()
    fun toFocusSessionEntity(session: FocusSession) = session.toFocusSessionEntity()
    // Gives callers holding a plain epoch-second Long the same UTC conversion that the mappers
    // use.
    fun toLocalDateTime(epochSecond: Long) = epochSecond.toLocalDateTime()
}
