package app.reminder

import com.calrotix.app.domain.repository.TaskRepository
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.withTimeoutOrNull
import java.time.LocalDate

/** Runs [taskLookup] with a 1.5 second timeout; returns null when it times out. */
internal suspend fun delayedTaskLookup(
    repository: TaskRepository,
    habitId: String,
): Pair<Task?, Set<LocalDate>>? = withTimeoutOrNull(1_500) {
    // Null means a timeout; a missing task gives a pair with a null first value.
    taskLookup(repository, habitId)
}
