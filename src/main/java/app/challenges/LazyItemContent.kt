/*
 * Draws the list row at a given index, using kind to pick the row type. The kind also decides how
 * items[index] and content are cast and which composable draws the row. Click handlers are
 * ActionLambda instances kept with remember, so recomposition reuses the same callback while its
 * keys stay equal. Timeline entries are drawn through a composable taken from content, and only
 * hour entries skip the bottom padding.
 */
package app.challenges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.challenges.components.ChallengeProgressCard
import app.export2.RarityBadge
import app.habit.ui.HourEntry
import app.habit.ui.TimelineEntry
import app.schedule.ScheduleEntry
import app.task.ui.GoalItem
import app.task.ui.scheduleEntryRow
import app.timer.TreeIcon
import app.ui.tasks.TaskRow
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeRarity

class LazyItemContent(
    val items: List<Any?>,
    val content: Any?,
    val kind: Int
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                val p = items[index] as ChallengeProgress
                val viewModel = content as ChallengesViewModel
                // Keyed on both the view model and the progress, so a changed item gets a fresh
                // kind 0 callback that leaves that challenge.
                val onClick = remember(viewModel, p) { ActionLambda(0, viewModel, p) }
                ChallengeProgressCard(p, onClick)
            }
            1 -> {
                val session = items[index] as FocusSession
                val selectedSession = content as MutableState<FocusSession?>
                // A click writes this session into the shared selection state (kind 3).
                val onClick = remember(session) { ActionLambda(3, session, selectedSession) }
                Box(Modifier.size(72.dp).clickable(onClick = onClick), contentAlignment = Alignment.TopEnd) {
                    TreeIcon(
                        1f,
                        session.treeType,
                        Modifier.fillMaxSize(),
                        session.isCompleted,
                        session.treeType.tier,
                        skin = session.plantSkin
                    )
                    // The badge appears only on completed sessions whose tier is not COMMON.
                    if (session.isCompleted && session.treeType.tier != TreeRarity.COMMON) RarityBadge(session.treeType.tier)
                }
            }
            // Here content holds the strings that scheduleEntryRow receives, and no click callback
            // is built.
            2 -> scheduleEntryRow(items[index] as ScheduleEntry, content as List<String>)
            3 -> {
                val item = items[index] as GoalItem
                val onGoalClick = content as (Task) -> Unit
                // Kind 12 hands item.task, not the GoalItem itself, to the goal click callback.
                val onClick = remember(onGoalClick, item) { ActionLambda(12, onGoalClick, item) }
                TaskRow(item, onClick)
            }
            else -> {
                val item = items[index] as TimelineEntry
                // Hour entries are drawn tight. Every other timeline entry gets 10dp of bottom
                // padding.
                val compact = item is HourEntry
                // Casts content through drawing so the composable lambda is not rejected by
                // Kotlin's function-type cast.
                val draw = drawing<@Composable (TimelineEntry) -> Unit>(content)
                if (compact) draw(item) else Box(Modifier.padding(bottom = 10.dp)) {
                    draw(item)
                }
            }
        }
    }
}

/**
 * [content] as the function it draws with. A ComposableLambda is a function of every arity, which
 * Kotlin's checked cast to a function type refuses (it reads the first arity); this cast leaves the
 * check to the JVM.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> drawing(content: Any?): T = content as T
