package app.reminder

import android.content.BroadcastReceiver.PendingResult
import com.calrotix.app.domain.repository.HabitRepository

/** Schedules the reminder of the habit with the given id, if found, then finishes the broadcast. */
internal suspend fun findHabit(
    repository: HabitRepository,
    habitScheduler: HabitReminderScheduler,
    pending: PendingResult,
    habitId: String,
) {
    try {
        // A missing id returns early, and finally still finishes the broadcast.
        val habit = repository.getAllHabits().firstOrNull { it.id == habitId } ?: return
        habitScheduler.scheduleReminders(habit)
    } finally {
        pending.finish()
    }
}
