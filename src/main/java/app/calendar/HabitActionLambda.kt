/*
 * Bundles two click handlers into one function object: branch 0 selects a day on CalendarViewModel
 * and then runs the stored follow-up callback, and any other branch toggles a habit through
 * HabitViewModel. Each field is cast to the type its branch needs, so a mismatch fails only when
 * invoked.
 */
package app.calendar

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.habit.ui.HabitViewModel
import com.calrotix.app.domain.model.HabitWithProgress
import java.time.LocalDate

/** Two click callbacks sharing one class; [branch] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class HabitActionLambda(
    val target: Any?,
    val payload: Any?,
    val callback: Any?,
    val branch: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (branch) {
            0 -> {
                val controller = target as CalendarViewModel
                val day = payload as LocalDate
                controller.selectDate(day)
                (callback as () -> Any?).invoke()
                Unit
            }
            else -> {
                val habit = target as HabitWithProgress
                // The check reads the habit before toggleHabit runs, so the long-press feedback
                // comes only when it was not yet completed today.
                if (!habit.isCompletedToday) {
                    (callback as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                }
                (payload as HabitViewModel).toggleHabit(habit)
                Unit
            }
        }
}
