package app.export2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clock.DayClock
import com.calrotix.app.domain.repository.HabitRepository
import repository.SessionRepository
import repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StatsViewModel(
    internal val sessionRepository: SessionRepository,
    habitRepository: HabitRepository,
    settingsRepository: SettingsRepository,
    dayClock: DayClock,
) : ViewModel() {
    val period = MutableStateFlow(StatsPeriod.WEEK)

    init {
        viewModelScope.launch { pruneWitheredCoroutine(settingsRepository) }
    }

    /**
     * Stats recompute whenever sessions, habits, the period or the current day change, and
     * upstream collection stays alive 5 seconds after the last subscriber leaves.
     */
    val stats = combine(sessionRepository.observeSessions(), habitRepository.observeHabits(), period, dayClock.today, ::sessionStats)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ForestUiState(emptyList(), StatsPeriod.WEEK, emptyMap(), 0, 0, 0f))

    internal val actionState = MutableStateFlow<ActiveFocus?>(null)
    val actions: StateFlow<ActiveFocus?> = actionState
}
