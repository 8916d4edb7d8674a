/*
 * While the timeline is shown for today, writes the current minute of the day into timeline, then
 * sleeps until the next minute begins. State is read once, so the loop runs until cancelled.
 */
package app.habit.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalTime
import kotlinx.coroutines.delay

internal class MinuteTickLambda(
    val state: MutableState<TodayUiState>,
    val timeline: MutableIntState,
) {
    suspend fun run() {
        val s = state.value
        if (!s.showTimeline || !s.isToday) return
        while (true) {
            val time = LocalTime.now()
            val minutes = time.hour * 60
            // At 09:30 this gives 9*60+30 = 570.
            val i1 = time.minute + minutes
            timeline.intValue = i1
            // At 12:05:42 the wait is 18 seconds.
            val seconds = 60 - time.second
            val delayms = if (seconds < 1) 1 else seconds
            delay(delayms * 1000L)
        }
    }
}
