package app.challenges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.export2.StatsPeriod
import app.habit.ui.TodayFilter
import com.calrotix.app.R
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.TodayHeaderStyle

/*
 * Labels ContentLambda's chips and buttons show. The classes are composable content in lowered
 * form (the composer and changed flags are parameters), as composableLambda wraps them; the
 * singletons are ordinary composable lambdas.
 */

/** Runs [content] unless the flags say nothing changed and the composer may skip. */
private fun label(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    if ((changed and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** A filter chip's label: kind 0 a TodayFilter, any other kind a StatsPeriod. */
class StatusLabel(private val value: Any?, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = label(composer, changed) {
        val text = when (kind) {
            0 -> when (value as TodayFilter) {
                TodayFilter.ALL -> stringResource(R.string.filter_all)
                TodayFilter.PENDING -> "\u23F3"
                TodayFilter.DONE -> stringResource(R.string.common_done)
            }
            else -> stringResource((value as StatsPeriod).labelRes)
        }
        Text(text)
    }
}

/** Plain text as a label. [kind] is the caller's id. */
class TextLabel(private val text: String, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = label(composer, changed) { Text(text) }
}

/** A chip label: kind 12 a today header style's name, any other kind a leaderboard member. */
class ColorContent(private val value: Any?, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = label(composer, changed) {
        when (kind) {
            12 -> Text(stringResource((value as TodayHeaderStyle).labelRes))
            else -> (value as LeaderboardEntry).let { Text("${it.emoji} ${it.displayName}") }
        }
    }
}

/** The leave button of a joined challenge's card. [challenge] and [kind] identify the card. */
class ProgressLabel(private val challenge: ChallengeProgress, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = label(composer, changed) {
        Text(stringResource(R.string.ch_leave))
    }
}

/** The leave button of a group's card; the owner deletes the group instead. [kind] identifies the card. */
class GroupLabel(private val group: Any?, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = label(composer, changed) {
        Text(stringResource(if ((group as RemoteGroup).isOwner) R.string.common_delete else R.string.ch_leave))
    }
}

/** The toggle chip of the today filters: list or timeline view. */
object FilterSingletons {
    val toggleLabel: @Composable () -> Unit = { Text(stringResource(R.string.new_g12)) }
}

/** The single item of a dropdown with nothing to pick. */
object MenuSingletons {
    val emptyLabel: @Composable () -> Unit = { Text(stringResource(R.string.grp_empty)) }
}

/** Vote buttons of a challenge proposal and outcome buttons of a bet. */
object GroupSingletons {
    val acceptLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.grp_vote_for)) }
    val rejectLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.grp_vote_against)) }
    val betAcceptLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.grp_bet_won)) }
    val betRejectLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.grp_bet_lost)) }
}

/** The button that ends placing an item on the timeline. */
object TodaySingletons {
    val placeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
}

/** The period chips of the summary. */
object SummaryChips {
    val dayLabel: @Composable () -> Unit = { Text(stringResource(R.string.summary_period_day)) }
    val weekLabel: @Composable () -> Unit = { Text(stringResource(R.string.summary_period_week)) }
    val monthLabel: @Composable () -> Unit = { Text(stringResource(R.string.summary_period_month)) }
}
