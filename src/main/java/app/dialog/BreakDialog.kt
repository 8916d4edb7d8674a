package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.timer.BreakComposableSingletons
import app.timer.TimerUiState
import com.calrotix.app.R
import java.util.Locale

/** The exercises a break offers (clouds, breathing, stretching), by the index [BreakDialog] hands to onOpenExercise. */
private val BREAK_EXERCISES = listOf(
    BreakComposableSingletons.stretchLambda,
    BreakComposableSingletons.addCustomLambda,
    BreakComposableSingletons.addMinutesLambda,
)

/**
 * The break between two work phases: the time left, the exercises to fill it (clouds, breathing,
 * stretching: [onOpenExercise] gets 0, 1 or 2), pause or resume, stop, and skipping the break
 * ([onStart]). Dismissing it calls [onBreak], which lets the break run on without the dialog.
 */
@Composable
fun BreakDialog(
    state: TimerUiState,
    onStart: () -> Unit,
    onPause: () -> Unit,
    onReset: () -> Unit,
    onBreak: () -> Unit,
    modifier: Modifier,
    onOpenExercise: (Int) -> Unit,
) {
    val left = String.format(Locale.getDefault(), "%02d:%02d", state.remainingSeconds / 60, state.remainingSeconds % 60)
    AlertDialog(
        onDismissRequest = onBreak,
        modifier = modifier,
        title = { Text(stringResource(R.string.notif_title_break, left)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                BREAK_EXERCISES.forEachIndexed { index, label ->
                    OutlinedButton(onClick = { onOpenExercise(index) }, modifier = Modifier.fillMaxWidth()) {
                        (label as @Composable () -> Unit)()
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onPause) {
                        Text(stringResource(if (state.isPaused) R.string.timer_resume else R.string.timer_pause))
                    }
                    TextButton(onClick = onReset) { Text(stringResource(R.string.timer_stop_short)) }
                }
            }
        },
        confirmButton = { TextButton(onClick = onStart) { Text(stringResource(R.string.timer_skip_break)) } },
    )
}
