package app.today

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.habit.ui.TodayFilter
import app.habit.ui.TodayUiState
import com.calrotix.app.R

/**
 * How many of the day's habits, own and shared, each filter shows: all of them, the ones still
 * pending and the ones done. Pending and done always add up to all.
 */
val TodayUiState.filterCounts: Map<TodayFilter, Int>
    get() {
        val all = habits.size + sharedHabits.size
        val done = habits.count { it.isCompletedToday } + sharedHabits.count { it.doneByMe }
        return mapOf(TodayFilter.ALL to all, TodayFilter.PENDING to all - done, TodayFilter.DONE to done)
    }

/**
 * The counts of the day's filters in one line, "All 5 · ⏳ 3 · Done 2", with the [selected]
 * filter in bold. A filter missing from [counts] shows 0.
 */
@Composable
fun FilterSummary(selected: TodayFilter, counts: Map<TodayFilter, Int>) {
    Row(Modifier.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        for (filter in TodayFilter.entries) {
            val label = when (filter) {
                TodayFilter.ALL -> stringResource(R.string.filter_all)
                TodayFilter.PENDING -> "\u23F3"
                TodayFilter.DONE -> stringResource(R.string.common_done)
            }
            Text(
                "$label ${counts[filter] ?: 0}",
                style = MaterialTheme.typography.labelLarge,
                fontWeight = if (filter == selected) FontWeight.Bold else FontWeight.Normal,
                color = if (filter == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
