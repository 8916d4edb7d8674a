package app.habit.ui

import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.TodayHeaderStyle
import java.time.LocalDate

/**
 * Defaults describe the state before first load: isLoading true, empty lists and zero counts. The
 * date comes from the system clock at construction.
 */
data class TodayUiState(
    val date: LocalDate = LocalDate.now(),
    val isToday: Boolean = true,
    val filter: TodayFilter = TodayFilter.ALL,
    val habits: List<HabitWithProgress> = emptyList(),
    /** Taskovi za prikazani dan. */
    val dayTasks: List<TodayTask> = emptyList(),
    val done: Int = 0,
    val total: Int = 0,
    val perfectStreak: Int = 0,
    /** Deljene navike grupa. */
    val sharedHabits: List<TodaySharedHabit> = emptyList(),
    /** Deljeni taskovi. */
    val sharedTasks: List<TodaySharedTask> = emptyList(),
    /** True dok traje prvo učitavanje. */
    val isLoading: Boolean = true,
    /** Timeline prikaz. */
    val showTimeline: Boolean = false,
    /** Grupe čiji je user član. */
    val myGroups: List<Pair<String, String>> = emptyList(),
    val headerStyle: TodayHeaderStyle = TodayHeaderStyle.STANDARD,
    /** Korisnik je na odmoru. */
    val onVacation: Boolean = false,
    /** Nedelja počinje ponedeljkom. */
    val weekStartMonday: Boolean = true,
)
