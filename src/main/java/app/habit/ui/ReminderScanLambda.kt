package app.habit.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class ReminderScanLambda(
    val needsFilter: Boolean,
    val items: List<TimelineEntry>,
    val stateFlow: MutableState<TodayUiState>,
    val scheduler: LazyListState,
) {
    suspend fun run() {
        val state = stateFlow.value
        // Runs only for today's timeline once loading has finished.
        if (!state.showTimeline || !state.isToday || state.isLoading) return
        val hour = LocalTime.now().hour
        val list = if (needsFilter) {
            items.filter { it is HourEntry || it is EdgeExpandEntry }
        } else items
        // The index is taken in the filtered list, so it matches the positions scrollToItem expects
        // when filtering applies.
        val index = list.indexOfFirst { it is HourEntry && it.hour == hour }
        if (index < 0) return
        val i2 = index - 1
        // Aims one slot before the current hour, clamped to 0: index 5 gives 4, index 0 gives 0.
        val i3 = if (i2 >= 0) i2 else 0
        // Failures while moving to the slot are ignored
        runCatching { scheduler.scrollToItem(i3) }
    }
}
