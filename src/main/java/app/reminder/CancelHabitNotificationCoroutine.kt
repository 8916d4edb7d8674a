package app.reminder

import android.app.NotificationManager
import android.content.BroadcastReceiver.PendingResult
import android.content.Context
import app.onboarding.setCompletionForDate
import com.calrotix.app.reminder.HabitDoneReceiver
import java.time.LocalDate

/** Marks the habit as completed on the date and dismisses its reminder notification. */
internal suspend fun cancelHabitNotification(
    receiver: HabitDoneReceiver,
    habitId: String,
    date: LocalDate?,
    appContext: Context,
    pending: PendingResult,
) {
    try {
        val habitRepository = receiver.habitRepository
        receiver.sessionRepository // fails if the session repository was not injected
        // date!! throws on a null date; the finally block still finishes the broadcast.
        habitRepository.setCompletionForDate(habitId, completed = true, date = date!!)
        val manager = appContext.getSystemService(NotificationManager::class.java)
        // cancel matches both tag and id, so only the notification tagged habit_<id>_<date> with
        // id 0 is removed.
        manager?.cancel("habit_${habitId}_$date", 0)
    } finally {
        pending.finish()
    }
}
