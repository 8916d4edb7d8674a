/*
 * Adapts a HabitWithProgress to ScheduleItem by reading each property live from the wrapped habit.
 * Done means isCompletedToday, and id "h1" gives key "sched-habit-h1".
 */
package app.habit.ui

import com.calrotix.app.domain.model.HabitWithProgress
import java.time.LocalTime

data class HabitItem(val item: HabitWithProgress) : ScheduleItem() {
    override val isDone get() = item.isCompletedToday
    override val durationMinutes get() = item.habit.durationMinutes
    override val emoji get() = item.habit.emoji
    override val key get() = "sched-habit-${item.habit.id}"
    override val title get() = item.habit.title
    override val scheduledTime get() = item.habit.scheduledTime
}
