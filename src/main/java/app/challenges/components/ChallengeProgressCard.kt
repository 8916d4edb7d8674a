package app.challenges.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenges.ChallengeProgress
import com.calrotix.app.R

/**
 * Card of a joined challenge (the composable form of ContentLambda kind 0): emoji, title, status,
 * a crown once done, the progress bar, "current / target" and the leave button, which runs [onClick].
 */
@Composable
fun ChallengeProgressCard(progress: ChallengeProgress, onClick: () -> Unit) {
    val template = progress.template
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(template.emoji, fontSize = 26.sp)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(stringResource(template.titleRes), style = MaterialTheme.typography.titleMedium)
                    // Precedence: done wins over time up, and days left shows only when neither holds.
                    val status = when {
                        progress.isDone -> stringResource(R.string.ch_completed)
                        progress.isExpired -> stringResource(R.string.ch_time_up)
                        else -> stringResource(R.string.ch_days_left, progress.daysLeft)
                    }
                    Text(status, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                if (progress.isDone) Text("\ud83d\udc51", fontSize = 24.sp)
            }
            Spacer(Modifier.height(12.dp))
            LinearProgressIndicator(
                progress = { (progress.progress.toFloat() / template.target).coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth().height(8.dp).clip(CircleShape),
            )
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "${progress.progress} / ${template.target}",
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                TextButton(onClick = onClick) { Text(stringResource(R.string.ch_leave)) }
            }
        }
    }
}
