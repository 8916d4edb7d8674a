package app.habit.ui

import app.ui.tasks2.collectDayTaskItems
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

// ─── Today UI state ───────────────────────────────────────────────────────────

/** Pure state builder — no DB access. */
internal fun buildTodayUiState(
    date: LocalDate,
    filter: TodayFilter,
    habits: List<HabitWithProgress>,
    tasksPayload: Triple<List<Task>, Map<String, Collection<LocalDate>>, Boolean>,
    counter: Int,
): TodayUiState {
    // The payload holds the tasks, then the completion days keyed by task id, then whether undone
    // tasks of earlier days roll over.
    val tasks = tasksPayload.first
    val completionDays = tasksPayload.second
    val rollover = tasksPayload.third
    // done counts habits completed today and total counts every habit, so done never exceeds
    // total.
    val completedCount = habits.count { it.isCompletedToday }
    val dayTasks = collectDayTaskItems(tasks, completionDays, date, rollover = rollover)
        .map { TodayTask(it.task, it.done, it.overdue, it.occurrenceDate, it.missedCount) }
    return TodayUiState(
        date = date,
        isToday = date == LocalDate.now(),
        filter = filter,
        habits = habits,
        dayTasks = dayTasks,
        done = completedCount,
        total = habits.size,
        counter,
        // Built from the loaded data, so the first load is over.
        isLoading = false,
    )
}
