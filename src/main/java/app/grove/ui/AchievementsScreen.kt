/*
 * Shows the achievements list: the screen collects the view model's state flow, counts the
 * unlocked entries for the header item and lays out one card per achievement in a lazy column.
 * Each card dims a locked achievement and draws its progress as a fraction of its target, with a
 * zero target guarded.
 */
package app.grove.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.AchievementsViewModel
import app.dashboard.achievementsHeaderItem
import com.calrotix.app.domain.model.AchievementState

/** The achievements: how many are unlocked, then each with its progress toward the target. */
@Composable
fun ChallengeScreen(onBack: () -> Unit, viewModel: AchievementsViewModel = viewModel()) {
    // collectAsState recomposes the screen whenever the view model emits a new list, so the header
    // count and the cards are always built from the same snapshot.
    val achievements = viewModel.state.collectAsState()
    // Counts only entries whose unlocked flag is set; an empty list gives 0.
    val unlocked = achievements.value.count { it.unlocked }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The header item receives the State object itself, not its value, along with the count
        // and the back action.
        item(key = "header", content = achievementsHeaderItem(unlocked, onBack, achievements))
        // Items are keyed by the achievement's name, and the lazy list requires these keys to be
        // distinct across the list.
        items(achievements.value, key = { it.achievement.name }) { AchievementCard(it) }
    }
}

/** One achievement; a locked one is dimmed until unlocked. */
@Composable
private fun AchievementCard(state: AchievementState) {
    val achievement = state.achievement
    // Locked cards are drawn at 60% opacity and unlocked ones at full opacity.
    Card(Modifier.fillMaxWidth().alpha(if (state.unlocked) 1f else 0.6f)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(achievement.emoji, style = MaterialTheme.typography.headlineSmall)
            Column(Modifier.padding(start = 12.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(achievement.titleRes), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(achievement.descRes), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                // The bar fills progress divided by target, so 3 of 4 fills 0.75 of it; a target
                // of 0 or below gives 0 instead of dividing by zero.
                LinearProgressIndicator(
                    progress = { if (state.target > 0) state.progress.toFloat() / state.target else 0f },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The raw figures are printed as given, for example "3 / 4", even when the target
                // is 0.
                Text("${state.progress} / ${state.target}", style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
