package board

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.group.viewmodel.GroupDetailUiState
import com.calrotix.app.R

// Rows of the group's focus leaderboard, for the lazy list of the group detail screen.

/** Title above the leaderboard rows. */
@Composable
fun BoardTitle() {
    Text(stringResource(R.string.grp_focus_label), style = MaterialTheme.typography.titleMedium)
}

/**
 * One row per leaderboard entry of the GroupDetailUiState in [state]: emoji, name and today's
 * focus minutes, or "private" when the member hides them.
 */
@Composable
fun Board(state: MutableState<*>) {
    val uiState = state.value as GroupDetailUiState
    Column {
        for (entry in uiState.leaderboard) {
            val minutes = if (entry.focusHidden) {
                stringResource(R.string.grp_private)
            } else {
                stringResource(R.string.grp_minutes, entry.focusMinutesToday)
            }
            Text("${entry.emoji} ${entry.displayName}: $minutes", Modifier.testTag("board_" + entry.userId))
        }
    }
}

/** Shown below the leaderboard while the group state reports an error. */
@Composable
fun BoardError() {
    Text(stringResource(R.string.grp_error_generic), color = MaterialTheme.colorScheme.error)
}
