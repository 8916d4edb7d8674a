package app.task.ui

import app.settings3.SettingsKeys
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import java.time.LocalDate
import kotlinx.coroutines.flow.first

/**
 * Adds the review task once, at least a week after first use, and marks the prompt as shown.
 */
suspend fun PlannerViewModel.reviewPromptJob() {
  val prefs = settingsRepository.settingsStore.first()
  if (prefs.reviewPromptShown) return
  // Nothing else records the first use, so the first run stores it and the week counts from there.
  if (prefs.firstUsedAt <= 0L) {
    (settingsRepository as SettingsRepositoryImpl).updatePreferences { it[SettingsKeys.firstUsedAtKey] = System.currentTimeMillis() / 1000 }
    return
  }
  // firstUsedAt is in seconds; integer division truncates, so 6.9 days counts as 6 and returns
  // below.
  val ageDays = (System.currentTimeMillis() / 1000 - prefs.firstUsedAt) / 86400
  if (ageDays < 7) return

  val task = Task(
    title = appContext.getString(R.string.review_task_title),
    note = appContext.getString(R.string.review_task_note),
    type = TaskType.CHECK,
    dueDate = LocalDate.now(),
  )
  habitFetcher.create(task)
  // Marked only after create succeeds, so a failed create is retried on a later run.
  (settingsRepository as SettingsRepositoryImpl).updatePreferences { it[SettingsKeys.reviewPromptShownKey] = true }
}
