package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Inside of the back-to-today pill: the arrow points the way to today, so it stands before the
 * label when today lies behind ([isPast] false) and after it otherwise; a [compact] pill shows
 * only the arrow, with the label as its description.
 */
@Composable
fun BackToTodayContent(compact: Boolean, icon: ImageVector, label: String, isPast: Boolean) {
    Row(Modifier.padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        val arrow = @Composable { Icon(icon, if (compact) label else null, Modifier.size(16.dp)) }
        if (!isPast) arrow()
        if (!compact) Text(label, Modifier.padding(horizontal = 4.dp), style = MaterialTheme.typography.labelLarge)
        if (isPast) arrow()
    }
}
