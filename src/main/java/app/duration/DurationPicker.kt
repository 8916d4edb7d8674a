package app.duration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

/** Preset durations in minutes; null means the task has no duration. */
private val PRESET_MINUTES = listOf(15, 30, 45, 60, 90, 120)

/** Chips for no duration and the preset durations; a duration outside the presets shows as its own chip. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DurationPicker(minutes: Int?, onChange: (Int?) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        FilterChip(selected = minutes == null, onClick = { onChange(null) }, label = { Text(stringResource(R.string.duration_none)) })
        val shown = if (minutes != null && minutes !in PRESET_MINUTES) (PRESET_MINUTES + minutes).sorted() else PRESET_MINUTES
        shown.forEach { m ->
            FilterChip(selected = minutes == m, onClick = { onChange(m) }, label = { Text(stringResource(R.string.duration_minutes, m)) })
        }
    }
}
