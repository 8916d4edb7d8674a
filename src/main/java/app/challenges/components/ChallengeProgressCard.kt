package app.challenges.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.challenges.ChallengeProgress
import app.challenges.ContentLambda

/** Card of a joined challenge, drawn by ContentLambda kind 0; its leave button runs [onClick]. */
@Composable
fun ChallengeProgressCard(progress: ChallengeProgress, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth(), content = ContentLambda(0, progress, onClick) as @Composable ColumnScope.() -> Unit)
}
