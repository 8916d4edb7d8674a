package app.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.challenges.components.ChallengeProgressCard
import app.components.ChallengeTemplateCard
import com.calrotix.app.R

/** The joined challenges with their progress, then the catalog to join from. */
@Composable
fun ChallengesScreen(onBack: () -> Unit, viewModel: ChallengesViewModel) {
    val state by viewModel.state.collectAsState()
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item(key = "back") { TextButton(onClick = onBack) { Text("←") } }
        item(key = "title") { Text(stringResource(R.string.ch_challenges), style = MaterialTheme.typography.titleLarge) }
        items(state.active, key = { it.joined.id }) { progress ->
            ChallengeProgressCard(progress) { viewModel.leaveChallenge(progress) }
        }
        items(state.catalog, key = { it.id }) { template ->
            ChallengeTemplateCard(template, template.id in state.activeTemplateIds) { viewModel.joinChallenge(template) }
        }
    }
}
