/*
 * Shows a day, week or month summary with chips to switch the period and a card of the range's
 * counts. The card's drawing is recorded into a graphics layer and then drawn from it, so the
 * picture on screen and the one handed to shareSummary come from the same recording. The period
 * chips call setPeriod, and the new uiState value recomposes both the chips and the card.
 */
package app.ui.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.summary.ButtonContent
import app.summary.SummaryPeriod
import app.summary.SummaryViewModel
import app.summary.shareSummary
import com.calrotix.app.R
import kotlinx.coroutines.launch

/**
 * The summary of a day, week or month: habits done, focus minutes and trees grown in the range.
 * The card is recorded into a graphics layer, so sharing sends it as a picture.
 */
@Composable
fun SummaryScreen(onClose: () -> Unit, viewModel: SummaryViewModel = viewModel()) {
    // The State object is kept, not only its value, because shareSummary is given the State
    // itself.
    val state = viewModel.uiState.collectAsState()
    val summary = state.value
    val context = LocalContext.current
    // The share coroutine belongs to this composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    val layer = rememberGraphicsLayer()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.weekly_title), style = MaterialTheme.typography.titleLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // There is one chip per SummaryPeriod entry, and the selected one equals
            // summary.period.
            SummaryPeriod.entries.forEach { period ->
                FilterChip(
                    selected = summary.period == period,
                    onClick = { viewModel.setPeriod(period) },
                    label = { Text(stringResource(periodLabel(period))) },
                )
            }
        }
        // drawWithContent is outermost, so the recording also takes in the surfaceVariant
        // background and the padding, not just the texts.
        Column(
            Modifier.fillMaxWidth()
                .drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) }
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(stringResource(R.string.summary_range, summary.rangeStart.toString(), summary.rangeEnd.toString()), style = MaterialTheme.typography.labelMedium)
            Text(stringResource(R.string.summary_habits_done, summary.primary), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.summary_focus_minutes, summary.focusMinutes))
            Text(stringResource(R.string.summary_trees, summary.trees))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The share runs off the click in the remembered scope, using the layer recorded by
            // the card above.
            Button(onClick = { scope.launch { shareSummary(context, layer, state) } }) { ButtonContent.shareButton(this) }
            TextButton(onClick = onClose) { ButtonContent.closeButton(this) }
        }
    }
}

/**
 * The when has no else branch, so a new SummaryPeriod entry fails to compile until it gets a label
 * here.
 */
private fun periodLabel(period: SummaryPeriod): Int = when (period) {
    SummaryPeriod.DAY -> R.string.summary_period_day
    SummaryPeriod.WEEK -> R.string.summary_period_week
    SummaryPeriod.MONTH -> R.string.summary_period_month
}
