/*
 * Provides fixed Compose content for button labels and list headers as objects usable wherever a
 * three-argument function value is expected. The untyped invoke wraps a call to the composable
 * invoke in a composable lambda, casts that lambda to a function of Composer and Int, and runs it
 * with the passed composer, so the second argument must be the active Composer. The composable
 * invoke branches on the index fixed at construction and emits text looked up from string
 * resources. The companion object holds one shared instance per index from 0 to 29.
 */
package app.task.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.tasks.CaptionText
import app.ui.tasks.SectionTitle
import com.calrotix.app.R

// Button labels and list headers of the task screens. The index picks the content:
// 0..24 are button contents (RowScope), 25..29 are lazy list items (LazyItemScope).

class TaskSheetSlot(val index: Int) : (Any?, Any?, Any?) -> Any? {
    /** The content as the composable lambda holders that keep a slot call it: scope, composer, changed. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (@Composable { this(p1) } as (Composer, Int) -> Unit)(p2 as Composer, 0)
        // The content only emits UI and has no value of its own, so Unit fills the Any? return of
        // the function type; p3 is never read, and 0 is passed as the changed value instead.
        return Unit
    }

    /**
     * Each branch first casts the untyped scope to the type its range expects, so passing a
     * RowScope to index 25 or above, or a LazyItemScope below 25, throws ClassCastException before
     * anything is drawn.
     */
    @Composable
    operator fun invoke(scope: Any?) { when (index) {
        0 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.schedule_format_insert))
        }
        1 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.schedule_format_copy_prompt))
        }
        // Several indices repeat a label: cancel at 2, 4, 6, 8, 13, 15, 17, 19, 21 and 24, and
        // done at 3, 5, 12, 14, 16, 18, 20 and 23; each index is still a separate instance in the
        // companion object.
        2 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        3 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        4 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        5 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        6 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        7 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_ok))
        }
        8 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        9 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.task_add_extra_day))
        }
        10 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.exact_alarm_enable))
        }
        11 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.task_save_add_another))
        }
        12 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        13 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        14 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        15 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        16 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        17 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        18 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        19 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        20 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        21 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        22 -> {
            val scope = scope as RowScope
            // Only this branch adds an icon, so in the row an 18 dp plus icon, a 6 dp gap and the
            // label sit side by side, while every other button branch emits a lone Text.
            Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.task_rate_add))
        }
        23 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_done))
        }
        24 -> {
            val scope = scope as RowScope
            Text(stringResource(R.string.common_cancel))
        }
        25 -> {
            val scope = scope as LazyItemScope
            // From index 25 on, the content needs a LazyItemScope, so it can only be called from
            // code holding one, such as an item block of a lazy list.
            CaptionText(stringResource(R.string.tasks_big_goals))
        }
        26 -> {
            val scope = scope as LazyItemScope
            // Unlike the caption headers at 25, 27 and 28, this header uses titleMedium directly,
            // padded 4 dp at start, top and bottom and not at the end.
            Text(stringResource(R.string.tasks_day_plan), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp))
        }
        27 -> {
            val scope = scope as LazyItemScope
            CaptionText(stringResource(R.string.tasks_soon))
        }
        28 -> {
            val scope = scope as LazyItemScope
            CaptionText(stringResource(R.string.tasks_someday))
        }
        else -> {
            val scope = scope as LazyItemScope
            // The else branch takes 29 and also any index outside 0..28, negatives included, so an
            // unknown index renders the empty-day title and needs a LazyItemScope.
            SectionTitle(stringResource(R.string.tasks_pane_day_empty))
        }
    } }

    /**
     * Each name's number word, such as Four in cancelButtonFour or Twelve in doneButtonTwelve,
     * equals the index passed, which tells apart instances that share a label.
     */
    companion object {
        val scheduleInsertButton = TaskSheetSlot(0)
        val scheduleCopyButton = TaskSheetSlot(1)
        val cancelButton = TaskSheetSlot(2)
        val doneButton = TaskSheetSlot(3)
        val cancelButtonFour = TaskSheetSlot(4)
        val doneButtonFive = TaskSheetSlot(5)
        val cancelButtonSix = TaskSheetSlot(6)
        val okButton = TaskSheetSlot(7)
        val cancelButtonEight = TaskSheetSlot(8)
        val addExtraDayButton = TaskSheetSlot(9)
        val exactAlarmEnableButton = TaskSheetSlot(10)
        val saveAddAnotherButton = TaskSheetSlot(11)
        val doneButtonTwelve = TaskSheetSlot(12)
        val cancelButtonThirteen = TaskSheetSlot(13)
        val doneButtonFourteen = TaskSheetSlot(14)
        val cancelButtonFifteen = TaskSheetSlot(15)
        val doneButtonSixteen = TaskSheetSlot(16)
        val cancelButtonSeventeen = TaskSheetSlot(17)
        val doneButtonEighteen = TaskSheetSlot(18)
        val cancelButtonNineteen = TaskSheetSlot(19)
        val doneButtonTwenty = TaskSheetSlot(20)
        val cancelButtonTwentyOne = TaskSheetSlot(21)
        val rateAddButton = TaskSheetSlot(22)
        val doneButtonTwentyThree = TaskSheetSlot(23)
        val cancelButtonTwentyFour = TaskSheetSlot(24)
        val bigGoalsHeader = TaskSheetSlot(25)
        val daySectionHeader = TaskSheetSlot(26)
        val soonHeader = TaskSheetSlot(27)
        val somedayHeader = TaskSheetSlot(28)
        val emptyDayMessage = TaskSheetSlot(29)
    }
}
