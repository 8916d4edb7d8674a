/*
 * Adapts the five achievement source lists to one suspend function of the shape a five-flow
 * combine transform takes. Each call builds the states with a new DashboardBuilder.
 */
package app.dashboard

import com.calrotix.app.domain.model.AchievementState
import com.calrotix.app.domain.model.Bet
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion

/** Turns the achievement sources of [viewModel] into achievement states with [DashboardBuilder]. */
class AchievementsCombiner(
    private val viewModel: AchievementsViewModel,
) : suspend (List<FocusSession>, List<Habit>, List<HabitCompletion>, List<Bet>, List<GroupChallengeProposal>) -> List<AchievementState> {
    /**
     * with() makes a fresh DashboardBuilder the receiver on every call, so no builder instance is
     * reused between emissions.
     */
    override suspend fun invoke(
        sessions: List<FocusSession>,
        habits: List<Habit>,
        completions: List<HabitCompletion>,
        bets: List<Bet>,
        proposals: List<GroupChallengeProposal>,
    ): List<AchievementState> = with(DashboardBuilder()) { viewModel.buildAchievements(sessions, habits, completions, bets, proposals) }
}
