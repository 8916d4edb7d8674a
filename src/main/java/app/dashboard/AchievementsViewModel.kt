/*
 * Exposes achievement states as a StateFlow built from focus sessions, habits and habit
 * completions. The session and habit repositories are cast to their app.sync implementations.
 * Their three flows, plus two empty lists, are joined through AchievementsCombiner and shared in
 * viewModelScope.
 */
package app.dashboard

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.ReminderScheduler
import app.repository.ChallengeRepository
import app.sync.FocusSessionRepositoryImpl
import app.sync.HabitRepository as HabitRepositoryImpl
import com.calrotix.app.domain.model.AchievementState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import com.calrotix.app.domain.repository.HabitRepository
import repository.SessionRepository

class AchievementsViewModel(
    sessionRepository: SessionRepository,
    habitRepository: HabitRepository,
    groupRepository: ChallengeRepository,
    val achievementRepository: ReminderScheduler?,
    context: Context,
) : ViewModel() {

    private companion object

    /**
     * Declared before state because properties initialize in declaration order, and the view model
     * itself is handed to AchievementsCombiner while state is being built.
     */
    val earnedPrefs: SharedPreferences =
        context.getSharedPreferences("achievements_earned", Context.MODE_PRIVATE)

    // Sessions, habits and habit logs combined with two empty sources into the achievement list.
    val state = run {
        // Construction throws ClassCastException unless the given habit repository is the app.sync
        // implementation; the same holds for the session repository cast below.
        val habits = habitRepository as HabitRepositoryImpl
        // WhileSubscribed(5000) keeps the upstream flows collected for five seconds after the last
        // collector leaves, and collectors see an empty list until the first combined value.
        combine(
            (sessionRepository as FocusSessionRepositoryImpl).observeSessions(),
            habits.observeHabits(),
            habits.observeCompletions(),
            flowOf(emptyList()),
            flowOf(emptyList()),
            AchievementsCombiner(this),
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList<AchievementState>(),
        )
    }
}
