/*
 * Renders a card for one shared habit, showing its emoji and title, a button that toggles the
 * current user's completion, a row with every member's emoji and done mark, and a details button.
 * The card is stateless. The caller supplies done and currentUserId, the toggle sends the flipped
 * value through onToggleDone, and onDetails is handed straight to the button, so the caller must
 * recompose with the new done value for the mark to change.
 */
package app.group.viewmodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrotix.app.domain.model.SharedHabit

@Composable
fun SharedHabitCard(
    habit: SharedHabit,
    done: Boolean,
    currentUserId: String?,
    onToggleDone: (Boolean) -> Unit,
    onDetails: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and fillMaxWidth is chained after it, so the card
    // always stretches to the available width.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = habit.emoji,
                    fontSize = 24.sp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = habit.title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Keying remember on the callback and on done rebuilds the click lambda whenever
                // either changes, so it always sends the opposite of the shown state. For example,
                // done = false sends true. The button shows a check when done and a plus
                // otherwise.
                val onToggle = remember(onToggleDone, done) { { onToggleDone(!done) } }
                IconButton(onClick = onToggle) {
                    Text(
                        text = if (done) "✓" else "+",
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Members appear in list order in a single non-wrapping row, each as an emoji and
                // a mark. The member whose userId equals currentUserId gets bold instead of medium
                // weight.
                habit.members.forEach { member ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Текущий пользователь выделяется жирным
                        Text(
                            text = member.emoji,
                            fontSize = 18.sp,
                            fontWeight = if (member.userId == currentUserId) FontWeight.Bold else FontWeight.Medium,
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // A done member shows a check in the primary colour, and any other member
                        // shows a dot in the muted variant colour.
                        Text(
                            text = if (member.done) "✓" else "·",
                            color = if (member.done) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.ExtraBold,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The button only forwards the tap to onDetails and does no work of its own.
            TextButton(onClick = onDetails) {
                Text(text = "Подробнее")
            }
        }
    }
}
