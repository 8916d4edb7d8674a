/*
 * Creates a shared task through the group repository, trimming title and notes and putting a fixed
 * marker in place of a blank stage; any Throwable thrown there is caught and dropped.
 */
package app.task.ui

import kotlinx.coroutines.CoroutineScope

internal class ShareTaskCoroutine(
    private val viewModel: PlannerViewModel,
    private val taskId: String,
    private val title: String,
    private val notes: String,
    private val stage: String,
    private val label: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            viewModel.groupRepository
                .createSharedTask(taskId, title.trim(), notes.trim(), stage.ifBlank { "\uD83D\uDCCC" }, label)
        } catch (e: Throwable) {
            // 실패는 무시한다.
        }
    }
}
