/*
 * Supplies fixed Compose text content for the Tasks pane, where each instance renders one string
 * resource chosen by an integer kind code. The companion holds one shared instance per kind.
 */
package app.task.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.tasks.SectionTitle
import com.calrotix.app.R

/**
 * Composable content for the Tasks pane: the empty "later" list item and the TextButton labels,
 * chosen by [kind].
 */
class TaskPaneLambda(private val kind: Int) : @Composable (Any) -> Unit {
  @Composable
  override fun invoke(scope: Any) {
    // A kind without its own branch falls to else and shows the common done label.
    when (kind) {
      KIND_EMPTY_LATER -> SectionTitle(stringResource(R.string.tasks_pane_later_empty))
      KIND_SHARE_BTN -> Text(stringResource(R.string.summary_share))
      KIND_NOT_NOW -> Text(stringResource(R.string.exam_share_not_now))
      KIND_DONE -> Text(stringResource(R.string.common_done))
      KIND_CANCEL -> Text(stringResource(R.string.common_cancel))
      else -> Text(stringResource(R.string.common_done))
    }
  }

  companion object {
    val EmptyLater = TaskPaneLambda(KIND_EMPTY_LATER)
    val ShareButton = TaskPaneLambda(KIND_SHARE_BTN)
    val NotNowButton = TaskPaneLambda(KIND_NOT_NOW)
    val DoneButton = TaskPaneLambda(KIND_DONE)
    val CancelButton = TaskPaneLambda(KIND_CANCEL)
    /**
     * Kind 5 matches no branch, so this renders the same text as DoneButton.
     */
    val ConfirmDefaultButton = TaskPaneLambda(KIND_DONE_2)
  }
}

/**
 * Kind codes are private to this file, and each companion instance takes a distinct value.
 */
private const val KIND_EMPTY_LATER = 0

private const val KIND_SHARE_BTN = 1

private const val KIND_NOT_NOW = 2

private const val KIND_DONE = 3

private const val KIND_CANCEL = 4

private const val KIND_DONE_2 = 5
