/*
 * Turns a task's reminder settings into concrete firing times that lie after a given instant, and
 * also holds separate helpers for achievement progress and random tree rarity. computeReminders
 * handles weekly reminder slots by scanning the following days. Other slots and due-time minute
 * offsets go through addReminderIfDue. Each candidate time is compared with now via
 * triggerEpochMillis, which reapplies minute offsets to the due time on the candidate date.
 */
package app.engine

import app.util.TimeUtils
import com.calrotix.app.domain.model.Achievement
import com.calrotix.app.domain.model.AchievementState
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeRarity
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.min
import kotlin.random.Random

object ReminderScheduler {
    /**
     * Epoch millis at which [trigger] fires; minute offsets are applied to the task's due time
     * on the occurrence date when both are known.
     */
    fun triggerEpochMillis(trigger: Trigger, task: Task, zone: ZoneId): Long {
        val kind = trigger.kind
        if (kind is MinuteOffset) {
            val occurrenceDate = trigger.occurrenceDate
            val dueTime = task.dueTime
            if (occurrenceDate != null && dueTime != null) {
                return TimeUtils.toEpochMillisWithOffset(occurrenceDate.atTime(dueTime), kind.minutes.toLong(), zone)
            }
        }
        return TimeUtils.toEpochMillis(trigger.at, zone)
    }

    /**
     * Progress is clamped to the goal and the state unlocks once the goal is reached, e.g. 7 of 5
     * gives progress 5, unlocked.
     */
    fun buildAchievementState(achievement: Achievement, progress: Int, goal: Int): AchievementState {
        return AchievementState(
            achievement = achievement,
            unlocked = progress >= goal,
            progress = min(progress, goal),
            target = goal,
        )
    }

    fun computeReminders(
        task: Task,
        occurrence: LocalDateTime,
        zone: ZoneId,
        now: Instant,
    ): List<Trigger> {
        if (task.isCompleted) return emptyList()

        // Nothing is skipped here; the set only feeds the date filter in addReminderIfDue.
        val skipDates = emptySet<LocalDate>()
        val triggers = ArrayList<Trigger>()
        task.reminderTimes.forEachIndexed { index, reminder ->
            if (reminder.isWeekly) {
                // Days 0 through 7 are scanned, eight in all, so the same weekday a week later is
                // still found when this day's time has already passed.
                val weekly = (0..7).asSequence()
                    .map { offset -> occurrence.toLocalDate().plusDays(offset.toLong()) }
                    // ReminderDateMapper's kinds: 0 whether the reminder fires that weekday, 1 its time that day.
                    .filter(ReminderDateMapper(reminder, 0) as (LocalDate) -> Boolean)
                    .map(ReminderDateMapper(reminder, 1) as (LocalDate) -> LocalDateTime)
                    .firstOrNull { TimeUtils.toEpochMillis(it, zone) > now.toEpochMilli() }
                if (weekly != null) triggers.add(Trigger(SlotIndex(index), weekly, null))
            } else {
                // The search start is the occurrence date moved back by the reminder's dayOffset
                // and one further day.
                addReminderIfDue(
                    task, skipDates, zone, now, triggers, SlotIndex(index),
                    occurrenceDate = occurrence.toLocalDate().minusDays(reminder.dayOffset.toLong()).minusDays(1L),
                    ReminderDateMapper(reminder, 2) as (LocalDate) -> LocalDateTime,
                )
            }
        }
        // Offsets are applied in ascending order, so their triggers follow the slot triggers
        // sorted by offset.
        task.dueTime?.let { dueTime ->
            task.reminderOffsets.sorted().forEach { offsetMinutes ->
                addReminderIfDue(
                    task, skipDates, zone, now, triggers, MinuteOffset(offsetMinutes),
                    occurrenceDate = occurrence.plusMinutes(offsetMinutes.toLong()).toLocalDate().minusDays(1L),
                    ZonedTimeMapper(dueTime, offsetMinutes, zone),
                )
            }
        }
        return triggers
    }

    /**
     * Adds a trigger for the task's next occurrence whose reminder time still lies after [now].
     */
    fun addReminderIfDue(
        task: Task,
        skipDates: Set<LocalDate>,
        zone: ZoneId,
        now: Instant,
        triggers: ArrayList<Trigger>,
        key: TriggerKind,
        occurrenceDate: LocalDate,
        toTime: (LocalDate) -> LocalDateTime,
    ) {
        val dueDate = task.dueDate ?: return  // do not compute reminders for undated tasks
        val nextOccurrence = when {
            // The predicate accepts only dates outside skipDates whose trigger fires after now; a
            // non-recurring task can only use its due date.
            task.isRecurring -> task.nextOccurrenceAfter(occurrenceDate.minusDays(1L)) { date ->
                date !in skipDates &&
                    triggerEpochMillis(Trigger(key, toTime(date), date), task, zone) > now.toEpochMilli()
            }
            else -> dueDate.takeIf { triggerEpochMillis(Trigger(key, toTime(it), it), task, zone) > now.toEpochMilli() }
        } ?: return
        // The occurrence date is kept so that triggerEpochMillis can later re-derive minute-offset
        // times from the due time.
        triggers.add(Trigger(key, at = toTime(nextOccurrence), occurrenceDate = nextOccurrence))
    }

    /**
     * Picks a tree rarity at random; the weights of the rarer kinds grow with [dayCount].
     */
    fun rollTreeRarity(dayCount: Int, random: Random = Random): TreeRarity {
        // Rare weights grow by one unit of rareBoost every 60 days; e.g. 120 days gives boost 2,
        // LEGENDARY 14 and MYTHIC 1.1 against COMMON 90.
        val rareBoost = (dayCount / 60.0f).toDouble()
        val weights = listOf(
            TreeRarity.COMMON to 90.0,
            TreeRarity.LEGENDARY to (rareBoost * 5.0 + 4.0).coerceAtLeast(0.0),
            TreeRarity.MYTHIC to (if (dayCount >= 120) (rareBoost - 1.5) * 2.2 else 0.0).coerceAtLeast(0.0),
        )

        // Roulette pick: subtracts each weight in list order and returns the first rarity that
        // drives the target below zero.
        var target = random.nextDouble() * weights.sumOf { it.second }
        for ((rarity, weight) in weights) {
            target -= weight
            if (target < 0.0) return rarity
        }
        // Fallback if rounding leaves the target at or above zero after all weights.
        return TreeRarity.COMMON
    }
}
