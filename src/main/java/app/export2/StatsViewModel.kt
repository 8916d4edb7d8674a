package app.export2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.DateState
import app.sync.FocusSessionRepositoryImpl
import app.sync.SessionDeleter
import com.calrotix.app.domain.model.FocusSession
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
    dayClock: DateState,
) : ViewModel() {
    val period = MutableStateFlow(StatsPeriod.WEEK)

    init {
        viewModelScope.launch { pruneWitheredCoroutine(settingsRepository) }
    }

    /**
     * Stats recompute whenever sessions, habits, the period or the current day change, and
     * upstream collection stays alive 5 seconds after the last subscriber leaves.
     */
    val stats = combine(sessionRepository.observeSessions(), habitRepository.observeHabits(), period, dayClock.dateFlowState, ::sessionStats)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ForestUiState(emptyList(), StatsPeriod.WEEK, emptyMap(), 0, 0, 0f))

    internal val actionState = MutableStateFlow<FocusSession?>(null)
    val removedSession: StateFlow<FocusSession?> = actionState

    /** Deletes the session and keeps it as the removed one, so undoRemove can bring it back. */
    fun removeSession(session: FocusSession) {
        viewModelScope.launch {
            SessionDeleter(sessionRepository as FocusSessionRepositoryImpl, session.id).delete()
            actionState.value = session
        }
    }

    /**
     * Stores the last removed session again, without completing it anew (its habit kept the
     * minutes it was credited); does nothing when none is kept.
     */
    fun undoRemove() {
        val session = actionState.value ?: return
        viewModelScope.launch { endSessionCoroutine(session) }
    }
}
