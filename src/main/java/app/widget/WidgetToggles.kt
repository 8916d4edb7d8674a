package app.widget

import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.domain.repository.TaskRepository
import java.time.LocalDate

// Whether the habit's completions on [date] reach its daily target. Checked as a task, one
// completion is enough.
internal suspend fun isHabitDone(
    habitRepository: HabitRepository,
    habitId: String,
    isTask: Boolean,
    date: LocalDate,
): Boolean {
    val count = habitRepository.getAllCompletions()
        .filter { it.habitId == habitId && it.date == date }
        .sumOf { it.count }
    val target = if (isTask) 1 else habitRepository.getAllHabits().find { it.id == habitId }?.targetPerDay() ?: 1
    return count > 0 && count >= target
}

// Flips a task's stored completion: per [date] for a recurring task, the one-off flag otherwise.
// [done] set to true marks it done whatever it was.
internal suspend fun toggleTask(
    taskRepository: TaskRepository,
    taskId: String,
    recurring: Boolean,
    date: LocalDate,
    done: Boolean,
) {
    if (recurring) {
        val wasDone = taskRepository.loadCompletionDays()[taskId].orEmpty().contains(date)
        taskRepository.setCompletionForDate(taskId, date, done || !wasDone)
    } else {
        val wasDone = taskRepository.loadTasks().find { it.id == taskId }?.isCompleted ?: return
        taskRepository.setTaskCompleted(taskId, done || !wasDone)
    }
}
