/*
 * Lays out an exam summary inside a Material card: a small subtitle on top, then the exam name,
 * then the target with its unit, then a row of two columns that each put a number above its label.
 * Every value comes in as a parameter and the card keeps no state, so it redraws only when its
 * caller passes new values.
 */
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The shareable exam card: exam name and title, the target with its unit, and the days prepared
 * and to spare, each number above its label.
 */
@Composable
fun SummaryCard(
    title: String,
    subtitle: String,
    target: Int,
    unit: String,
    daysPrepared: Int,
    daysPreparedLabel: String,
    daysSpare: Int,
    daysSpareLabel: String,
    examName: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the Card itself. The inner column adds 16dp of padding and an
    // 8dp gap between lines.
    Card(modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(subtitle, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // An empty or whitespace-only examName falls back to title. For example, "  " shows
            // the title.
            Text(examName.ifBlank { title }, style = MaterialTheme.typography.titleLarge)
            // Target and unit are joined by a single space, so 30 and "days" give "30 days". An
            // empty unit leaves a trailing space.
            Text("$target $unit", style = MaterialTheme.typography.bodyLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Column {
                    // Numbers are printed with toString and no clamping, so a daysSpare of -2
                    // shows as "-2".
                    Text(daysPrepared.toString(), style = MaterialTheme.typography.headlineSmall)
                    Text(daysPreparedLabel, style = MaterialTheme.typography.bodySmall)
                }
                Column {
                    Text(daysSpare.toString(), style = MaterialTheme.typography.headlineSmall)
                    Text(daysSpareLabel, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
