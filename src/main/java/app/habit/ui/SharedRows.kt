package app.habit.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/*
 * Rows of the today board for what a group shares: its emoji and title, the group and how many
 * members are done, and a check box for this user; a tap on the box runs the toggle.
 */

@Composable
fun TodaySharedHabitRow(item: TodaySharedHabit, onToggle: () -> Unit, modifier: Modifier) {
    SharedRow(item.habit.emoji, item.habit.title, item.groupName, item.doneCount, item.totalMembers, item.doneByMe, onToggle, modifier)
}

@Composable
fun TodaySharedTaskRow(item: TodaySharedTask, onToggle: () -> Unit) {
    SharedRow(item.task.emoji, item.task.title, item.groupName, item.doneCount, item.totalMembers, item.doneByMe, onToggle, Modifier)
}

@Composable
private fun SharedRow(
    emoji: String,
    title: String,
    groupName: String,
    doneCount: Int,
    totalMembers: Int,
    done: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(emoji)
        Column(Modifier.weight(1f)) {
            Text(title)
            Text("$groupName · $doneCount/$totalMembers", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Checkbox(checked = done, onCheckedChange = { onToggle() })
    }
}
