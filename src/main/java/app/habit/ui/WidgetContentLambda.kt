/*
 * Runs one of two composable bodies, chosen by kind, against the Composer passed in at call time.
 * Kind 0 draws three FilterChips in a FlowRow: a toggle chip, a chip for the given value and a
 * chip for no value. Their click actions are kept in remembered slots, and each is rebuilt only
 * when the inputs it checks change. Kind 1 fills a Glance widget column with a header row and a
 * spacer, then shows either an empty message or a LazyColumn of the items.
 */
package app.habit.ui

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.dashboard.todayWidgetHeader
import app.habit.actions.EmptyChipClick
import app.habit.domain.WidgetItemList
import app.schedule.DurationLabelContent
import app.schedule.DurationLambdas
import app.task.ui.ToggleAction
import com.calrotix.app.R

/** 合并的内容回调：kind 0 为 FlowRow 中的选项芯片，kind 1 为桌面组件 Column 的内容。 */
@Suppress("UNCHECKED_CAST")
class WidgetContentLambda private constructor(
    val kind: Int,
    val data: Any?,
    val target: Any,
    val extra: Any,
    val value: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Kind 1 constructor. data holds the list items, target holds the Context and extra holds the
     * header entries.
     */
    constructor(items: List<*>, context: Context, entries: List<*>, value: Int) :
        this(1, items, context, entries, value)

    /**
     * Kind 0 constructor. data holds the current selection, target holds the select callback and
     * extra holds the toggle state.
     */
    constructor(selected: Int?, onSelect: (Int?) -> Unit, value: Int, toggleState: MutableState<Boolean>) :
        this(0, selected, onSelect, toggleState, value)

    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                scope as FlowRowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When this flag test passes and the composer is skipping, the output from the
                // previous pass is kept and none of the chips is recomposed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val toggleState = extra as MutableState<Boolean>
                    // Read before the first chip, so that chip shows the toggle state as it is at
                    // composition time.
                    val toggleSelected = toggleState.value
                    composer.startReplaceGroup(-946804947)
                    var toggle = composer.rememberedValue()
                    // Composer.Empty means the slot has never been filled, so the toggle action is
                    // built the first time and reused on later passes.
                    if (toggle === Composer.Empty) {
                        toggle = ToggleAction(toggleState, 20)
                        composer.updateRememberedValue(toggle)
                    }
                    composer.endReplaceGroup()
                    compose(composer) { FilterChip(
                        toggleSelected, toggle as () -> Unit,
                        composableLambdaInstance(77824208, true, DurationLabelContent(value, 12)) as @Composable () -> Unit,
                    ) }

                    // The value chip is selected only when the toggle is off and a selection
                    // exists. For example, with the toggle off and selected 30, this chip is on
                    // and the empty chip is off.
                    val selected = data as Int?
                    val valueSelected = !toggleState.value && selected != null
                    composer.startReplaceGroup(-946797231)
                    val onSelect = target as (Int?) -> Unit
                    // The operator is or rather than ||, so all three changed calls run on every
                    // pass and each one records its current value.
                    val selectInvalid = composer.changed(selected) or composer.changed(onSelect) or composer.changed(value)
                    var select = composer.rememberedValue()
                    // Rebuilt when selected, onSelect or value changes, so the click action always
                    // holds the current arguments.
                    if (selectInvalid || select === Composer.Empty) {
                        select = ResetFlagAction(selected, onSelect, value, toggleState)
                        composer.updateRememberedValue(select)
                    }
                    composer.endReplaceGroup()
                    compose(composer) { FilterChip(
                        valueSelected, select as () -> Unit, DurationLambdas.CustomMinutesLambda as @Composable () -> Unit,
                    ) }

                    // Selected only when both the toggle and the selection are off, so at most one
                    // of the value chip and the empty chip is on.
                    val emptySelected = !toggleState.value && selected == null
                    composer.startReplaceGroup(-946780055)
                    // Only onSelect is checked here. toggleState is captured when the action is
                    // first built.
                    val onSelectChanged = composer.changed(onSelect)
                    var clear = composer.rememberedValue()
                    if (onSelectChanged || clear === Composer.Empty) {
                        clear = EmptyChipClick(6, onSelect, toggleState)
                        composer.updateRememberedValue(clear)
                    }
                    composer.endReplaceGroup()
                    compose(composer) { FilterChip(
                        emptySelected, clear as () -> Unit, DurationLambdas.DurationNoneLambda as @Composable () -> Unit,
                    ) }
                }
            }
            else -> {
                scope as ColumnScope
                val composer = composerArg as Composer
                // The base modifier is shared by the header row and the list.
                val modifier: GlanceModifier = GlanceModifier
                val headerModifier = modifier.fillMaxWidth()
                // These casts depend on the kind 1 constructor's argument order: entries go in
                // extra and the Context goes in target.
                val entries = extra as List<*>
                val context = target as Context
                compose(composer) { Row(
                    headerModifier, verticalAlignment = Alignment.CenterVertically,
                    content = todayWidgetHeader(context, entries, value),
                ) }
                compose(composer) { Spacer(GlanceModifier.height(10.dp)) }
                val items = data as List<*>
                // The branches sit in separate replace groups, so switching between empty and
                // non-empty replaces the content instead of reusing its slots.
                if (items.isEmpty()) {
                    composer.startReplaceGroup(99158633)
                    val text = context.getString(R.string.widget_empty)
                    val fontSize = 14.sp
                    // The theme color is resolved through the current composer, so it follows the
                    // GlanceTheme in effect.
                    val textColor = read(composer) { GlanceTheme.colors.onSurfaceVariant }
                    compose(composer) { Text(text, style = TextStyle(color = textColor, fontSize = fontSize)) }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(99552054)
                    val listModifier = modifier.fillMaxSize()
                    composer.startReplaceGroup(-550975576)
                    // changedInstance compares by identity, so a new list with equal contents
                    // still rebuilds the item content.
                    val itemsChanged = composer.changedInstance(items)
                    var content = composer.rememberedValue()
                    if (itemsChanged || content === Composer.Empty) {
                        content = WidgetItemList(items, 13)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    compose(composer) { LazyColumn(listModifier, content = content as LazyListScope.() -> Unit) }
                    // Closes the outer group opened for the non-empty branch. The inner group was
                    // already closed after the remember step.
                    composer.endReplaceGroup()
                }
            }
        }
    }

    // Kotlin can't pass the composer to a composable itself: these run one with the given composer
    // (changed 0: the content is always composed, as the lowered call it stands for was).
    private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
    private fun <T> read(composer: Composer, value: @Composable () -> T): T = (value as (Composer, Int) -> T)(composer, 0)
}
