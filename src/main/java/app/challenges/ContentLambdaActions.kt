package app.challenges

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.habit.ui.HabitViewModel
import app.habit.ui.TodayFilter
import app.settings.ui.SetHeaderStyleAction
import app.settings.ui.SetStringPrefAction
import app.settings.ui.SettingsViewModel
import app.summary.SummaryPeriod
import app.summary.SummaryViewModel
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.TodayHeaderStyle
import kotlinx.coroutines.launch

/*
 * The callbacks ContentLambda's blocks remember. Each class picks its behaviour by kind, and casts
 * its values to the types that kind expects, so a mismatched pair throws ClassCastException when
 * invoked.
 */

/**
 * Kind 4: the progress fraction of a ChallengeProgress, progress over target clamped to 0..1.
 * Any other kind: switches the today board of a HabitViewModel between list and timeline.
 */
class CallbackLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> {
            val challenge = target as ChallengeProgress
            (challenge.progress.toFloat() / challenge.template.target).coerceIn(0f, 1f)
        }
        else -> (target as HabitViewModel).toggleTimeline()
    }
}

/**
 * Chip clicks by kind: 4 hands [second] to the [first] callback, 5 selects the LeaderboardEntry
 * [first] in the state [second], 12 sets the today filter, 20 stores a today header style and any
 * other kind stores a font id, through a SettingsViewModel.
 */
class ActionRunner(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            4 -> (first as (Any?) -> Any?).invoke(second)
            5 -> (second as MutableState<Any?>).value = (first as LeaderboardEntry).userId
            12 -> (first as HabitViewModel).setFilter(second as TodayFilter)
            20 -> (first as SettingsViewModel).let { it.viewModelScope.launch(block = SetHeaderStyleAction(it, second as TodayHeaderStyle)) }
            else -> (first as SettingsViewModel).let { it.viewModelScope.launch(block = SetStringPrefAction(it, second as String)) }
        }
    }
}

/** Closes a menu: sets the expanded flag [state] to false. [kind] is the caller's id. */
class StateLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

/** A vote button: kind 4 hands true (for) to [onVote], any other kind false (against). */
class VoteLambda(private val kind: Int, private val onVote: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onVote as (Any?) -> Any?).invoke(kind == 4)
    }
}

/** A checkbox change that ignores the new value and runs [onToggle]. [kind] is the caller's id. */
class CheckedLambda(private val onToggle: () -> Unit, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onToggle()
    }
}

/** Picks the summary period at [index] of SummaryPeriod (0 day, 1 week, 2 month). */
class PeriodLambda(private val viewModel: SummaryViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        viewModel.setPeriod(SummaryPeriod.entries[index])
    }
}

/** Ends placing an item on the timeline: clears the item being placed in [state]. */
class TimelineLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
