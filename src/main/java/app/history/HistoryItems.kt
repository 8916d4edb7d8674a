package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.NoteVersion
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

/**
 * Rows of a history list, one per item, each dated with [formatter]. Kind 4 lists note versions
 * and [second] is the callback that opens the tapped one; any other kind lists entries of a task's
 * history and [second] is the label put before each date.
 */
@Suppress("UNCHECKED_CAST")
class HistoryItems(
    private val entries: List<*>,
    private val second: Any?,
    private val formatter: DateTimeFormatter,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            4 -> {
                val onOpen = second as (Any?) -> Any?
                scope.items(entries) { entry ->
                    Text(
                        dateOf(entry),
                        modifier = Modifier.fillMaxWidth().clickable { onOpen(entry) }.padding(vertical = 8.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            else -> {
                val label = second as String
                scope.items(entries) { entry ->
                    Text(
                        "$label · ${dateOf(entry)}",
                        modifier = Modifier.padding(vertical = 4.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    /** The formatted time of an entry: a version's or session's own time, or the entry if it is a date or time. */
    private fun dateOf(entry: Any?): String = when (entry) {
        is NoteVersion -> formatter.format(entry.savedAt)
        is FocusSession -> formatter.format(entry.startedAt)
        is TemporalAccessor -> formatter.format(entry)
        else -> entry.toString()
    }
}
