package app.task.ui

import app.ui.compose.RunningJob
import app.ui.compose.SectionState

class RefreshJob(
    private val store: SectionState,
    private val taskId: String,
) {
    /**
     * Only a RunningJob is cancelled; any other current job value is left as is.
     */
    suspend operator fun invoke() {
        // Dismiss whatever is currently shown before showing the new one.
        (store.currentJob.value as? RunningJob)?.cancel()
        store.refresh(taskId)
    }
}
