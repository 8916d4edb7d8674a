/*
 * Renders one fixed piece of Today screen text chosen by an integer kind, so a single composable
 * class can fill several content slots. The companion holds six shared instances for kinds zero to
 * five. Each call maps its kind to a string resource and, for two of the kinds, extra padding and
 * typography.
 */
package app.habit.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

// Shared text content for the Today screen's list headers and button labels, selected by kind.
class TodayContentLambda(@JvmField val kind: Int) {

    @Composable
    operator fun invoke(scope: Any?) {
        // The scope argument is never read; only kind decides the output. Any kind outside 0–4
        // falls through to the cancel label, so kind 5 and unknown values render the same text.
        when (kind) {
            0 -> {
                Text(
                    stringResource(R.string.today_timeline_all_placed),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            1 -> {
                Text(stringResource(R.string.today_sport_rest_stop))
            }
            2 -> {
                Text(stringResource(R.string.task_rem_custom))
            }
            3 -> {
                Text(stringResource(R.string.today_count_day))
            }
            4 -> {
                Text(
                    stringResource(R.string.today_tasks_section),
                    modifier = Modifier.padding(top = 12.dp),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            else -> {
                Text(stringResource(R.string.common_cancel))
            }
        }
    }

    /**
     * These instances are created once when the class loads and can be shared by every caller
     * instead of being built on each use.
     */
    companion object {
        @JvmField val placedItem = TodayContentLambda(0)
        @JvmField val restButton = TodayContentLambda(1)
        @JvmField val customButton = TodayContentLambda(2)
        @JvmField val dayCountButton = TodayContentLambda(3)
        @JvmField val tasksItem = TodayContentLambda(4)
        @JvmField val cancelButton = TodayContentLambda(5)
    }
}
