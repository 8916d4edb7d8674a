package app.dashboard

import achievements.AchievementRepository
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.HabitFlowTransform
import data.HabitRepositoryImpl
import data.SessionRepositoryImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import repository.GroupRepository
import com.calrotix.app.domain.repository.HabitRepository
import repository.SessionRepository

class AchievementsViewModel(
    sessionRepository: SessionRepository,
    habitRepository: HabitRepository,
    groupRepository: GroupRepository,
    val achievementRepository: AchievementRepository?,
    context: Context,
) : ViewModel() {

    private companion object

    val earnedPrefs: SharedPreferences =
        context.getSharedPreferences("achievements_earned", Context.MODE_PRIVATE)

    // Sessions, habits and habit logs combined with two empty sources into the achievement list.
    val state = run {
        // The casts need the concrete Impl classes. Any other implementation throws
        // ClassCastException when the view model is constructed.
        val habits = habitRepository as HabitRepositoryImpl
        // Starts as an empty list. WhileSubscribed(5000) keeps the upstream running for 5 seconds
        // after the last collector leaves, so a quick resubscribe does not restart it.
        combine(
            (sessionRepository as SessionRepositoryImpl).observeSessions(),
            HabitFlowTransform(habits.dao.observeAll(), 2),
            habits.observeLogs(),
            flowOf(emptyList()),
            flowOf(emptyList()),
            AchievementsCombiner(this, null, 0),
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList(),
        )
    }
}
