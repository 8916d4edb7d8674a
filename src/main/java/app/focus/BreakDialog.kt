package app.focus

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.timer.FocusEngineViewModel
import app.timer.TimerPhase
import app.timer.TimerStatus
import com.calrotix.app.R

/**
 * Shown while the focus engine runs a break: the time left, and a button that skips the rest of
 * the break (the cycle count is kept). Closing it runs [onDismiss]; outside a break it shows
 * nothing.
 */
@Composable
fun BreakDialog(onDismiss: () -> Unit, modifier: Modifier, viewModel: FocusEngineViewModel) {
    val state = viewModel.stateFlow.collectAsState().value
    if (state.kind == TimerPhase.WORK || state.phase != TimerStatus.RUNNING) return
    val left = "%d:%02d".format(state.remainingSeconds / 60, state.remainingSeconds % 60)
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.notif_title_break, left)) },
        confirmButton = {
            TextButton(onClick = {
                val engine = viewModel.engine
                engine.submitCommand { engine.resetToIdle(keepCycles = true, clearHabit = false) }
                onDismiss()
            }) { Text(stringResource(R.string.timer_skip_break)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } },
    )
}
