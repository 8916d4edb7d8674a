package app.labels

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.habit.ui.EdgeExpandEntry

/** The label of a timeline edge row: an arrow up for the earlier hours, down for the later ones. */
@Composable
fun ExpandRowLabel(entry: EdgeExpandEntry) {
    Icon(
        if (entry.earlier) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        contentDescription = null,
    )
}
