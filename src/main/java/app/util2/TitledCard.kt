/*
 * Stacks a title over a fainter subtitle with fixed paddings. It takes no modifier, so callers
 * cannot change its width or spacing.
 */
package app.util2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen's heading: its title and, below it, a fainter subtitle. */
@Composable
fun TitledCard(title: String, subtitle: String) {
    // Fills the available width, with 16dp of horizontal and 8dp of vertical padding.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        // The subtitle is always drawn, even when empty, and has no line limit.
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
