/*
 * Draws a compact timer bar in Compose: a thin progress line above a clickable row that holds a
 * status marker, a title, a subtitle and action buttons. State and callbacks come in through the
 * constructor, and invoking the instance emits the UI. When showExtras is set, skip and
 * pause/resume buttons appear unless a save is in progress, and the trailing button runs the
 * primary action. Without extras, the trailing button only collapses the bar by clearing the
 * shared expanded flag.
 */
package app.timer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

class TimerScreenContent(
    val state: TimerState,
    val onClick: () -> Unit,
    val showExtras: Boolean,
    val onSkipBreak: (Boolean) -> Unit,
    val onBreakAction: () -> Unit,
    val onPrimaryAction: () -> Unit,
    val title: String,
    val subtitle: String,
    val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column {
            // Progress is passed in the lambda form, which Material3 reads at draw time. The cast
            // requires TimerStateSupplier to be a () -> Float.
            LinearProgressIndicator(
                progress = TimerStateSupplier(state, 0) as () -> Float,
                modifier = Modifier.fillMaxWidth().height(3.dp),
            )
            // The whole row forwards taps to onClick, while the buttons inside it handle their own
            // clicks.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Paused, active or idle marker
                Text(if (state.isPaused) "\u23f8" else if (showExtras) "\ud83c\udf31" else "\u2601\ufe0f")
                // weight(1f) gives the text column the leftover width, so a long title ellipsizes
                // on one line instead of pushing the buttons out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // Skip and pause are hidden while saving so they cannot fire mid-save; the
                // trailing button stays visible.
                if (showExtras && !state.isSaving) {
                    // Skip always passes true to onSkipBreak.
                    TextButton(onClick = { onSkipBreak(true) }) {
                        Text(stringResource(R.string.timer_skip_break))
                    }
                    IconButton(onClick = onBreakAction) {
                        Text(stringResource(if (state.isPaused) R.string.timer_resume else R.string.timer_pause))
                    }
                }
                // One button serves two roles. It never calls onPrimaryAction when extras are
                // hidden, and it collapses the bar only then.
                IconButton(onClick = {
                    if (showExtras) {
                        onPrimaryAction()
                    } else {
                        expanded.value = false
                    }
                }) {
                    Text(if (showExtras) "\u25a0" else "\u2715")
                }
            }
        }
    }
}
