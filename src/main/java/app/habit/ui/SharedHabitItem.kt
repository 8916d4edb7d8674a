/*
 * Adapts a TodaySharedHabit to ScheduleItem with no scheduled time. Done comes from doneByMe, and
 * keys start with "sched-shared-".
 */
package app.habit.ui

import java.time.LocalTime

data class SharedHabitItem(val item: TodaySharedHabit) : ScheduleItem() {
    override val isDone get() = item.doneByMe
    override val emoji get() = item.habit.emoji
    override val key get() = "sched-shared-${item.habit.id}"
    override val title get() = item.habit.title
    override val scheduledTime: LocalTime? get() = null
}
