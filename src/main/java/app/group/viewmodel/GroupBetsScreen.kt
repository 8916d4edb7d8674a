/*
 * Builds the challenge dialog's body and its confirm button as composable lambdas over shared
 * MutableState holders. The form writes title, opponent, metric, target and days into those
 * holders. The button's handler reads title, metric, target and days from them when clicked, so
 * the caller must pass the same holder objects to both functions.
 */
package app.group.viewmodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.grove.ui.ComposeUiHelpers.ChallengeMetricFields as ChallengeGoalFields
import com.calrotix.app.R
import com.calrotix.app.domain.model.ChallengeMetric

// Body of the challenge dialog: title field, opponent chips and goal fields.
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
internal fun challengeFormContent(
  title: MutableState<String>,
  members: ArrayList<String>,
  opponent: MutableState<String?>,
  metric: MutableState<ChallengeMetric>,
  target: MutableState<String>,
  days: MutableState<String>,
): @Composable () -> Unit = {
  Column(
    modifier = Modifier.verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // Muted small text shown above the fields.
    Text(
      text = stringResource(R.string.grp_bets_empty),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall,
    )
    // Each keystroke is written straight back to the title state.
    OutlinedTextField(
      value = title.value,
      onValueChange = { title.value = it },
      modifier = Modifier.fillMaxWidth(),
      label = { Text(stringResource(R.string.grp_bet_title)) },
      placeholder = { Text(stringResource(R.string.grp_bet_title_hint)) },
      singleLine = true,
    )
    Text(
      text = stringResource(R.string.grp_bet_opponent),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.labelMedium,
    )
    // Chips wrap onto new lines when the members don't fit in one row.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
      // One chip per entry, in list order. A chip counts as selected by equal name, so duplicate
      // names light up together. Clicking a selected chip keeps it selected; there is no way to
      // clear the opponent here.
      members.forEach { member ->
        FilterChip(
          selected = opponent.value == member,
          onClick = { opponent.value = member },
          label = { Text(member) },
        )
      }
    }
    // Each value is passed with a setter that writes back to its state. Target and days stay
    // strings until the confirm handler parses them.
    ChallengeGoalFields(
      metric.value,
      { metric.value = it },
      target.value,
      { target.value = it },
      days.value,
      { days.value = it },
    )
  }
}

// Confirm button of the challenge dialog; the click handler is kept per view model.
internal fun challengeConfirmButton(
  viewModel: GroupViewModel2,
  title: MutableState<String>,
  metric: MutableState<ChallengeMetric>,
  target: MutableState<String>,
  days: MutableState<String>,
  showDialog: MutableState<Boolean>,
): @Composable () -> Unit = {
  TextButton(
    onClick = remember(viewModel) {
      // Keyed only on viewModel, so the handler is rebuilt just when the view model changes. It
      // still sees current input because it holds the state objects, but new holder objects passed
      // with the same view model would be ignored.
      createChallengeAction(viewModel, title, metric, target, days, showDialog)
    },
  ) {
    // Label of the confirm button.
    Text(stringResource(R.string.grp_bet_open))
  }
}
