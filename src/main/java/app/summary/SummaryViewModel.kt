/*
 * Builds summary screen state by combining the chosen period with the habit, completion, session
 * and settings streams. The summary is recomputed whenever any of these emits. setPeriod is the
 * only input, and it re-triggers the combine through periodState.
 */
package app.summary

import com.calrotix.app.domain.repository.HabitRepository
import repository.SessionRepository
import repository.SettingsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.TodayStateCombiner
import app.habit.ui.HabitStatsCoroutine
import com.calrotix.app.domain.model.FocusSession
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SummaryViewModel(
    habitRepository: HabitRepository,
    sessionRepository: SessionRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    private val periodState = MutableStateFlow(SummaryPeriod.WEEK)
    /**
     * Sessions pass through HabitStatsCoroutine together with habits, and combine waits for each
     * source's first value. Until then collectors see the WEEK placeholder with today for both
     * range ends and zero counts. Upstream stops five seconds after the last collector leaves.
     */
    val uiState = combine(
        periodState,
        habitRepository.observeHabits(),
        habitRepository.observeCompletions(),
        combine(
            habitRepository.observeHabits(),
            sessionRepository.observeSessions(),
        ) { habits, sessions -> suspendCoroutineUninterceptedOrReturn<List<FocusSession>> { HabitStatsCoroutine(3, null, 1).invoke(habits, sessions, it as Continuation<Any?>) } },
        settingsRepository.settingsStore,
    ) { period, habits, completions, sessions, settings -> TodayStateCombiner().summary(period, habits, completions, sessions, settings) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SummaryUiState(SummaryPeriod.WEEK, LocalDate.now(), LocalDate.now(), 0, 0, 0, 0))

    fun setPeriod(period: SummaryPeriod) {
        // Setting the current period again emits nothing, because StateFlow skips equal values.
        periodState.value = period
    }

    companion object
}
