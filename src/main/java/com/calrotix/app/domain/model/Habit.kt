package com.calrotix.app.domain.model

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.max

data class Habit(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val emoji: String,
    val color: HabitColor,
    val treeType: TreeType,
    val daysMask: Int = 0b1111111,
    val progressType: ProgressType = ProgressType.Checkbox,
    val kind: HabitKind = HabitKind.GENERIC,
    val note: String = "",

    /** Упражнения внутри тренировки. */
    val exercises: List<String> = emptyList(),

    /** Объём стакана воды в мл для [HabitKind.WATER]. */
    val glassMl: Int = 250,

    /**
     * Время напоминаний в течение дня.
     *
     * Пусто = напоминаний нет.
     */
    val reminderTimes: List<LocalTime> = emptyList(),

    /** Смещения напоминаний. */
    val reminderOffsets: List<Int> = emptyList(),

    /** Правила напоминаний. */
    val reminderRules: List<TaskReminder> = emptyList(),

    /** Видимость привычки. */
    val visibility: Visibility = Visibility.NORMAL,

    /** Время начала привычки в течение дня. null = не задано. */
    val scheduledTime: LocalTime? = null,

    /** Ожидаемая длительность в минутах. null = не задана. */
    val durationMinutes: Int? = null,

    /** Интервал паузы (даты включительно). null-null = пауз нет. */
    val pausedFrom: LocalDate? = null,
    val pausedUntil: LocalDate? = null,

    val createdAt: LocalDateTime = LocalDateTime.now(),
    val isArchived: Boolean = false,
    val order: Int = 0,

    /** Время последнего изменения. */
    val updatedAt: Long = 0L,
) {
    /**
     * Throws NoSuchElementException when reminderTimes is empty. After withReminders, this is the
     * earliest time.
     */
    val reminderTime: LocalTime
        get() = reminderTimes.first()

    val isSecret: Boolean get() = visibility == Visibility.SECRET

    /**
     * Bit 0 is Monday and bit 6 is Sunday. Wednesday has value 3, so the mask shifts by 2. The
     * default 0b1111111 covers every day.
     */
    fun isActiveOn(day: DayOfWeek): Boolean =
        (daysMask shr (day.value - 1)) and 1 == 1

    fun isPausedOn(date: LocalDate): Boolean {
        if (pausedFrom == null && pausedUntil == null) return false
        // A missing bound leaves that side open. With only pausedFrom set, every date from it
        // onward is paused. Dates on either bound count as paused.
        val afterFrom = pausedFrom == null || !date.isBefore(pausedFrom)
        val beforeTo = pausedUntil == null || !date.isAfter(pausedUntil)
        return afterFrom && beforeTo
    }

    /** Привычка в расписании в эту дату (по дням недели, минус паузы).
     *  Внутридневной [scheduledTime] здесь не учитывается. */
    fun isScheduledOn(date: LocalDate): Boolean =
        isActiveOn(date.dayOfWeek) && !isPausedOn(date)

    /** Сколько зёрнышек нужно, чтобы считать день выполненным */
    fun targetPerDay(): Int = when (val p = progressType) {
        ProgressType.Checkbox -> 1
        is ProgressType.Counter -> p.target
        is ProgressType.Pomodoro -> p.minutes
    }

    /**
     * Duplicates are dropped and times are sorted ascending, so reminderTime returns the earliest
     * one.
     */
    fun withReminders(times: Collection<LocalTime>): Habit =
        copy(reminderTimes = times.distinct().sorted())

    companion object {
        /** Число слотов напоминаний в старом формате. */
        const val LEGACY_REMINDER_SLOTS = 8
    }
}

/** Durée par défaut d'un pomodoro : minutes de travail plus les pauses entre les sessions. */
fun defaultDurationMinutes(
    progress: ProgressType,
    sessionMinutes: Int = 25,
    breakMinutes: Int = 5,
): Int? = when (progress) {
    is ProgressType.Pomodoro -> {
        // 60 minutes gives 3 sessions, so 60 + 2 × 5 = 70; max keeps one session at zero.
        val sessions = max(1, ceil(progress.minutes.toDouble() / sessionMinutes).toInt())
        progress.minutes + (sessions - 1) * breakMinutes
    }
    else -> null
}
