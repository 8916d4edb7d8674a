/*
 * Exposes the month calendar as a StateFlow, rebuilt through TodayStateCombiner whenever habits,
 * completions, the shown month, the selected date or settings emit. Until all five sources have
 * emitted once, subscribers see only the initial placeholder state.
 */
package app.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.SelectedDateState
import repository.SettingsRepository
import com.calrotix.app.domain.repository.HabitRepository
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class CalendarViewModel(
    habitRepository: HabitRepository,
    settingsRepository: SettingsRepository,
    private val dateStore: SelectedDateState
) : ViewModel() {

    /**
     * Writing a new month here recomputes uiState; it starts at the current month.
     */
    val yearMonth = MutableStateFlow(YearMonth.now())

    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves, so quick configuration
     * changes keep it alive.
     */
    val uiState: StateFlow<CalendarUiState> =
        combine(
        habitRepository.observeHabits(),
        habitRepository.observeCompletions(),
        yearMonth,
        dateStore.selectedDate,
        settingsRepository.settingsStore,
    ) { habits, completions, month, selected, s ->

            TodayStateCombiner().calendar(
                habits = habits,
                completions = completions,
                month = month,
                date = selected,
                s = s,
            )
    }
    .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = CalendarUiState(
            yearMonth = YearMonth.now(),
            leadingBlanks = 0,
            weekStartMonday = true,
            days = emptyList(),
            marks = emptyMap(),
            today = LocalDate.now(),
            selectedDate = LocalDate.now(),
        )
    )

    /**
     * Selection lives in dateStore, so anything else observing it sees the change too.
     */
    fun selectDate(day: LocalDate) {
        dateStore.setDate(day)
    }
}
