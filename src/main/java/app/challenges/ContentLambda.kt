/*
 * ContentLambda renders one of twenty-one composable blocks, chosen by the integer kind: filter
 * and assist chips, cards, menu items, a text-field placeholder and a Glance widget row. payload
 * and holder carry each block's data and callbacks, and every block casts them to the types it
 * expects. invoke is the single entry point. Kinds 0 to 6 are written inline in its when, kinds 7
 * to 19 go to private render methods, and any other value draws the widget row. Each block drives
 * the Composer directly: it opens layout nodes, sets their measure policy, locals, key hash and
 * modifier, closes each with endNode, and wraps conditional or looped content in balanced replace
 * groups. Click callbacks are cached in composer slots and rebuilt only when a listed dependency
 * changes, and the helpers below the class do theme reads, string formatting and sp packing with
 * the held composer.
 */
package app.challenges

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.AppText
import app.ui.compose.composableSlot
import androidx.compose.material3.Typography
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.LayoutNodes
import app.ui.compose.IconRowItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material.icons.rounded.Group
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.RowScope as GlanceRowScope
import androidx.glance.layout.Spacer as GlanceSpacer
import androidx.glance.layout.padding as glancePadding
import androidx.glance.layout.width as glanceWidth
import androidx.glance.text.Text as GlanceText
import androidx.glance.text.TextStyle as GlanceTextStyle
import androidx.glance.unit.ColorProvider
import com.calrotix.app.R
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.RemoteBet
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TodayHeaderStyle
import app.schedule.SheetAction
import app.sheet.SheetActionItem
import app.challenges.ActionLambda
import app.habit.ui.TodayFilter
import app.habit.ui.TodayUiState
import app.habit.ui.HabitViewModel
import app.group.viewmodel.BetActionRunner
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.MetricLabelContent
import app.markdown.StringCallbackAction
import app.settings.ui.LabelText
import com.calrotix.app.domain.model.FontIds
import app.settings.ui.SettingsViewModel
import app.summary.SummaryPeriod
import app.summary.SummaryUiState
import app.summary.SummaryViewModel
import app.task.ui.TaskFormUtils
import app.export2.StatsPeriod
import app.export2.StatsViewModel
import app.habit.ui.ScheduleItem
import app.today.NoticeChip
import app.today.TodayNotice
import app.habit.ui.TodaySharedHabit
import androidx.compose.animation.AnimatedVisibilityScope
import app.widget.Folds
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Composable content blocks; [kind] selects which one [invoke] renders. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val holder: Any?,
) : kotlin.Function3<Any?, Composer, Int, Unit> {

    /**
     * Kind 10 renders a note card: a column with 14 dp horizontal and 12 dp vertical padding,
     * holding a title row, a 2 dp spacer and a row with the date and a preview. payload must be a
     * Note and holder a Pair of two DateTimeFormatter. The first formatter is used for times and
     * the second for dates. A payload or holder of another shape throws ClassCastException at its
     * cast. The holder cast comes after the title row has already been emitted.
     */
    private fun renderNoteCard(scope: ColumnScope, composer: Composer, changed: Int) {
        // The early return needs bit 0x10 set, bit 0x01 clear and skipping true. Changed 0x10 may
        // return here, while 0x11 or 0x00 always render. Every block in this file opens with this
        // test except renderNoteInput, which uses its own mask, and renderAnimatedSection, which
        // has no test.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val baseModifier = Modifier
        // padding(Dp(14f), Dp(12f)) is the horizontal, vertical overload: 14 dp at left and right,
        // 12 dp at top and bottom.
        val paddedModifier = baseModifier.padding(Dp(14f), Dp(12f))
        val columnPolicy = LayoutNodes.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val composerImpl = composer
        // Layout node: create or reuse it, then set measure policy, locals, key hash and modifier
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = LayoutNodes.materialize(composer, paddedModifier)
        val constructor = LayoutNodes.constructor
        composerImpl.startReusableNode()
        // inserting is true the first time this position is composed, so createNode builds a new
        // node from constructor. On later passes useNode takes the node already at this slot, and
        // the setters that follow apply the current policy, locals and modifier to it.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = LayoutNodes.setMeasurePolicy
        LayoutNodes.set(setMeasurePolicy, composer, columnPolicy)
        val setLocalMap = LayoutNodes.setLocals
        LayoutNodes.set(setLocalMap, composer, localMap)
        val setKeyHash = LayoutNodes.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = LayoutNodes.setModifier
        LayoutNodes.set(setModifier, composer, materialized)
        val centerVertically = Alignment.CenterVertically
        val horizontalStart = Arrangement.Start
        // The title row centres its children vertically, so the 10 dp dot, the title text and the
        // pin icon line up on one axis even when the title wraps to a second line.
        val titleRowPolicy = LayoutNodes.rowPolicy(horizontalStart, centerVertically, composer, 48)
        val titleRowKeyHash = composerImpl.compoundKeyHash
        val titleRowLocalMap = composerImpl.currentCompositionLocalMap
        val titleRowModifier = LayoutNodes.materialize(composer, baseModifier)
        // Same create-or-reuse order as the outer node: startReusableNode, then createNode or useNode, measure policy, locals,
        // the key hash only when inserting or rememberedValue() differs, and the modifier last. Every nested node
        // here follows this order and is closed by exactly one endNode().
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(setMeasurePolicy, composer, titleRowPolicy)
        LayoutNodes.set(setLocalMap, composer, titleRowLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != titleRowKeyHash) {
            LayoutNodes.updateKeyHash(titleRowKeyHash, composerImpl, titleRowKeyHash, setKeyHash)
        }
        LayoutNodes.set(setModifier, composer, titleRowModifier)
        val rowScope = LayoutNodes.rowScope
        val spacing = 8f
        // The dot is 10 dp square with 8 dp of end padding. spacing is reused later as the 8 dp
        // gap between the date and the preview, so changing it moves both.
        val dotModifier = baseModifier.padding(Dp(0.0f), Dp(0.0f), Dp(spacing), Dp(0.0f)).size(Dp(10f))
        val note = payload as Note
        // The fill colour is built from note.color.hex exactly as stored, with no alpha or theme
        // adjustment, so a note looks the same in light and dark themes.
        val noteColor = Color(note.color.hex)
        val circle = CircleShape
        val dotBackground = dotModifier.background(noteColor, circle)
        val colorSchemeLocal = read(composer) { MaterialTheme.colorScheme }
        // The dot gets a 1 dp circular border in the theme outline colour at 50% alpha, rebuilt
        // from its packed value. The fill and the border share the same CircleShape, so the border
        // follows the filled circle exactly.
        read(composer) { Box(dotBackground.border(Dp(1f), Color(colorSchemeLocal.outline.copy(alpha = 0.5f).value.toLong().toULong()), circle)) }
        // This startReplaceGroup and the endReplaceGroup() after the title lookup form one pair. Every startReplaceGroup in this file is
        // matched by a endReplaceGroup() before the next sibling.
        composerImpl.startReplaceGroup(-1912945045)
        val title = note.title
        // isBlank treats whitespace-only text as empty. For example, a title of "  " shows
        // note_untitled, while " a" is shown unchanged, leading space included.
        val titleText = if (title.isBlank()) read(composer) { stringResource(R.string.note_untitled) } else title
        composerImpl.endReplaceGroup()
        val typography = read(composer) { MaterialTheme.typography }
        val titleStyle = typography.titleMedium
        val bold = FontWeight.Bold
        // The title gets weight 1 with fill true, so it takes all the width the dot and the pin
        // leave and pushes the pin icon to the end of the row. It is drawn bold in titleMedium.
        AppText.text(titleText, with(rowScope) { baseModifier.weight(1.0f, true) }, 0L, 0L, null, bold, null, 0L, null, null, 0L, 2,
            false, 1, 0, null, titleStyle, composer, 196608, 3120, 55260)
        composerImpl.startReplaceGroup(-1912933213)
        // The pin sits in its own replace group, so the group count stays the same whether the
        // note is pinned or not. It uses the pinned label as its text, primary as its tint and 6
        // dp of start padding.
        if (note.pinned) {
            val pinIcon = Icons.Rounded.PushPin
            val pinnedLabel = read(composer) { stringResource(R.string.notes_pinned) }
            val tint = colorSchemeLocal.primary.value.toLong()
            IconRowItem.iconRow(pinIcon, pinnedLabel, baseModifier.padding(Dp(6f), Dp(0.0f), Dp(0.0f), Dp(0.0f)), tint, composer, 384, 0)
        }
        composerImpl.endReplaceGroup()
        // This endNode() closes the title row node opened above.
        composerImpl.endNode()
        // This 2 dp spacer separates the title row from the date row inside the outer column.
        read(composer) { Spacer(baseModifier.height(Dp(2f))) }
        val dateRowPolicy = LayoutNodes.rowPolicy(horizontalStart, Alignment.Top, composer, 0)
        val dateRowKeyHash = composerImpl.compoundKeyHash
        val dateRowLocalMap = composerImpl.currentCompositionLocalMap
        val dateRowModifier = LayoutNodes.materialize(composer, baseModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(setMeasurePolicy, composer, dateRowPolicy)
        LayoutNodes.set(setLocalMap, composer, dateRowLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != dateRowKeyHash) {
            LayoutNodes.updateKeyHash(dateRowKeyHash, composerImpl, dateRowKeyHash, setKeyHash)
        }
        LayoutNodes.set(setModifier, composer, dateRowModifier)
        // holder is read as a Pair and each half is cast on its own. A Pair whose second element
        // is not a formatter fails at the second cast, after the first has passed.
        val formatters = holder as Pair<*, *>
        val timeFormatter = formatters.first as DateTimeFormatter
        val dateFormatter = formatters.second as DateTimeFormatter
        // Time only for notes edited today, otherwise the date
        val updated: String
        // LocalDate.now() uses the system default zone and is read only when this block
        // recomposes. A card drawn before midnight keeps showing a time until something makes it
        // recompose.
        if (note.updatedAt.toLocalDate() == LocalDate.now()) {
            updated = note.updatedAt.format(timeFormatter)
        } else {
            updated = note.updatedAt.toLocalDate().format(dateFormatter)
        }
        val dateStyle = typography.bodySmall
        // The date has no modifier, so it keeps its natural width. It is drawn in bodySmall with
        // onSurfaceVariant, the same style and colour as the preview that follows.
        AppText.text(updated, null, colorSchemeLocal.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, dateStyle, composer, 0, 0, 65530)
        // This gap reuses spacing, so the date and the preview sit 8 dp apart, the same distance
        // as the dot from the title.
        read(composer) { Spacer(baseModifier.width(Dp(spacing))) }
        composerImpl.startReplaceGroup(-1912908086)
        val preview = note.preview
        // The preview has the same blank fallback as the title. An empty or whitespace-only
        // preview shows note_no_text.
        val previewText = if (preview.isBlank()) read(composer) { stringResource(R.string.note_no_text) } else preview
        composerImpl.endReplaceGroup()
        val previewStyle = typography.bodySmall
        AppText.text(previewText, null, colorSchemeLocal.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null,
            0L, 2, false, 1, 0, null, previewStyle, composer, 0, 3120, 55290)
        // The first endNode closes the date row and the second closes the outer column opened at
        // the start of the method.
        composerImpl.endNode()
        composerImpl.endNode()
    }

    /**
     * Kind 15 draws one FilterChip per StatsPeriod, in the order of entries. payload is a
     * StatsViewModel and holder a MutableState whose value is the selected StatsPeriod. Each
     * chip's click callback is an ActionLambda built from the status, the view model, the state
     * and 20.
     */
    private fun renderTabChips(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        for (status in StatsPeriod.entries) {
            // holder is cast again on every pass of the loop. If StatsPeriod had no entries, the
            // loop body and its casts would never run and nothing would be drawn.
            val state: State<*> = holder as MutableState<Any?>
            // Selection compares the holder state's value with each status, and chips follow
            // StatsPeriod.entries order.
            val selected = state.value as StatsPeriod == status
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1576483756)
            // The callback depends on the status and on the view model instance, but not on the
            // state. A different MutableState passed in holder keeps the callback built with the
            // earlier state until status or view model changes.
            val statusChanged = composerImpl.changed(status)
            val viewModel = payload as StatsViewModel
            val changedDeps = statusChanged or composerImpl.changedInstance(viewModel)
            var onClickValue = composerImpl.rememberedValue()
            if (changedDeps || onClickValue === Composer.Empty) {
                onClickValue = ActionLambda(status, viewModel, state, 20)
                composerImpl.updateRememberedValue(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.endReplaceGroup()
            // Each chip's label is StatusLabel(status, 1), wrapped as a tracked composable lambda
            // under a fixed key. Every chip passes through this same call.
            read(composerImpl) { FilterChip(selected, onClick, composableLambda(composerImpl, 721570314, true, StatusLabel(status, 1)) as @Composable () -> Unit) }
        }
    }

    /**
     * Kind 19 draws three FilterChips for day, week and month. payload is a SummaryViewModel and
     * holder a MutableState holding a SummaryUiState. Exactly one chip is selected when the
     * state's period is DAY, WEEK or MONTH, and no chip is selected for any other period value.
     */
    private fun renderViewModeChips(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val sumState: State<*> = holder as MutableState<Any?>
        // Day
        val isDay = (sumState.value as SummaryUiState).period == SummaryPeriod.DAY
        val composerImpl = composer
        // Each chip has its own replace group with a distinct key, so the three remembered
        // callbacks sit in separate slots and never overwrite one another.
        composerImpl.startReplaceGroup(1788639149)
        val vm = payload as SummaryViewModel
        val dayChanged = composerImpl.changedInstance(vm)
        var dayValue = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (dayChanged || dayValue === empty) {
            // PeriodLambda index 0, 1 and 2 go with day, week and month as paired here. Each
            // callback is rebuilt only when changedInstance(vm) is true or nothing is stored yet.
            dayValue = PeriodLambda(vm, 0)
            composerImpl.updateRememberedValue(dayValue)
        }
        val onDay = dayValue as () -> Unit
        composerImpl.endReplaceGroup()
        // The three labels come from fixed SummaryChips singletons, so only the selected flags and
        // the callbacks depend on the state and the view model.
        read(composerImpl) { FilterChip(isDay, onDay, SummaryChips.dayLabel as @Composable () -> Unit) }
        // Week
        val isWeek = (sumState.value as SummaryUiState).period == SummaryPeriod.WEEK
        composerImpl.startReplaceGroup(1788648334)
        val weekChanged = composerImpl.changedInstance(vm)
        var weekValue = composerImpl.rememberedValue()
        if (weekChanged || weekValue === empty) {
            weekValue = PeriodLambda(vm, 1)
            composerImpl.updateRememberedValue(weekValue)
        }
        val onWeek = weekValue as () -> Unit
        composerImpl.endReplaceGroup()
        read(composerImpl) { FilterChip(isWeek, onWeek, SummaryChips.weekLabel as @Composable () -> Unit) }
        // Month
        val isMonth = (sumState.value as SummaryUiState).period == SummaryPeriod.MONTH
        composerImpl.startReplaceGroup(1788657615)
        val monthChanged = composerImpl.changedInstance(vm)
        var monthValue = composerImpl.rememberedValue()
        if (monthChanged || monthValue === empty) {
            monthValue = PeriodLambda(vm, 2)
            composerImpl.updateRememberedValue(monthValue)
        }
        val onMonth = monthValue as () -> Unit
        composerImpl.endReplaceGroup()
        read(composerImpl) { FilterChip(isMonth, onMonth, SummaryChips.monthLabel as @Composable () -> Unit) }
    }

    /**
     * Kind 18 draws one row: a placing message for the ScheduleItem in payload, and a TextButton
     * whose callback is TimelineLambda over the MutableState in holder. The row has 12 dp start
     * and 4 dp end padding and centres its children vertically.
     */
    private fun renderTimelinePlacing(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val rowModifier = Modifier.padding(Dp(12f), Dp(0.0f), Dp(4f), Dp(0.0f))
        val centerVertically = Alignment.CenterVertically
        val rowPolicy = LayoutNodes.rowPolicy(Arrangement.Start, centerVertically, composer, 48)
        val composerImpl = composer
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = LayoutNodes.materialize(composer, rowModifier)
        val constructor = LayoutNodes.constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, rowPolicy)
        LayoutNodes.set(LayoutNodes.setLocals, composer, localMap)
        val setKeyHash = LayoutNodes.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        LayoutNodes.set(LayoutNodes.setModifier, composer, materialized)
        // The message is today_timeline_placing formatted with item.time() as its only argument.
        val text = stringOf(R.string.today_timeline_placing, arrayOf<Any?>((payload as ScheduleItem).time()), composer)
        val typography = read(composer) { MaterialTheme.typography }
        val style = typography.bodySmall
        // This check guards the weight passed below. With the constant 1.0, 1.0f > 0.0 is true, so
        // it never throws.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // The text has weight 1 with fill false. It may take all the width the button leaves but
        // shrinks to its own width when shorter, so the button follows the text directly.
        AppText.text(text, with(LayoutNodes.rowScope) { Modifier.weight(1.0f, false) }, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 2, false, 2, 0, null, style, composer, 0, 3120, 55292)
        composerImpl.startReplaceGroup(713116529)
        val state = holder as MutableState<Any?>
        val stateChanged = composerImpl.changed(state)
        var onClickValue = composerImpl.rememberedValue()
        // The callback is rebuilt only when changed(state) is true or nothing is stored yet.
        if (stateChanged || onClickValue === Composer.Empty) {
            // TimelineLambda receives the state and 0. The callback is tied to the MutableState
            // instance it was built with until changed(state) reports a new one.
            onClickValue = TimelineLambda(state, 0)
            composerImpl.updateRememberedValue(onClickValue)
        }
        val onClick = onClickValue as () -> Unit
        composerImpl.endReplaceGroup()
        // The button comes after the weighted text, so it is always laid out at its full width and
        // the text gives up space first. Its label is the shared placeLabel.
        read(composer) { TextButton(onClick, content = TodaySingletons.placeLabel) }
        composerImpl.endNode()
    }

    /**
     * Kind 17 draws a box that fills the width, with 6 dp of bottom padding, centring a
     * NoticeChip. payload must be a TodayNotice and holder a () -> Unit. There is no early return
     * here, so the box and the chip are emitted on every call, and changed is not read.
     */
    private fun renderAnimatedSection(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val center = Alignment.Center
        val boxModifier = Modifier.fillMaxWidth(1.0f).padding(Dp(0.0f), Dp(0.0f), Dp(0.0f), Dp(6f))
        val boxPolicy = LayoutNodes.boxPolicy(center, false)
        val composerImpl = composer
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = LayoutNodes.materialize(composer, boxModifier)
        val constructor = LayoutNodes.constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, boxPolicy)
        LayoutNodes.set(LayoutNodes.setLocals, composer, localMap)
        val setKeyHash = LayoutNodes.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        LayoutNodes.set(LayoutNodes.setModifier, composer, materialized)
        // NoticeChip receives true, the notice content, holder as its callback and null. A holder
        // that is not a no-argument function throws at this cast.
        read(composer) { NoticeChip(true, (payload as TodayNotice).content, holder as () -> Unit, null) }
        composerImpl.endNode()
    }

    /**
     * Kind 14 chooses the save button's label. payload is the task being edited, or null when a
     * task is being created. For example, a non-null task always gives task_save. A null task with
     * isAllDayState true gives task_create_shared, and otherwise task_create is used.
     */
    private fun renderSaveButtonLabel(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val taskToEdit = payload as Task?
        val composerImpl = composer
        // The when checks its branches in order, so holder is cast and passed to isAllDayState
        // only when payload is null. While editing, holder may hold anything.
        val label = when {
            taskToEdit != null -> read(composerImpl) { stringResource(R.string.task_save) }
            TaskFormUtils.isAllDayState(holder as MutableState<Any?>) ->
                read(composerImpl) { stringResource(R.string.task_create_shared) }
            else -> read(composerImpl) { stringResource(R.string.task_create) }
        }
        // The label uses no style or colour overrides, so it takes the button's content colour and
        // text style from the surrounding scope.
        AppText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
            131070)
    }

    /**
     * Kind 12 draws one FilterChip per entry of vm.fontOptions, each split into (value, label).
     * payload is the SettingsViewModel, and holder a MutableState whose value is AppSettings. A
     * chip is selected when AppSettings.font equals that value.
     */
    private fun renderFontChips(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val vm = payload as SettingsViewModel
        val fonts = vm.fontOptions
        (fonts).forEach { (value, label) ->
            val selected = ((holder as MutableState<Any?>).value as AppSettings).font == value
            val composerImpl = composer
            composerImpl.startReplaceGroup(-71891663)
            // The callback depends on the view model instance and on value. label is not a
            // dependency, so renaming an option alone keeps the stored callback.
            val changedDeps = composerImpl.changedInstance(vm) or composerImpl.changed(value)
            var onClickValue = composerImpl.rememberedValue()
            if (changedDeps || onClickValue === Composer.Empty) {
                // ActionRunner receives 21, the view model and the font value. The same
                // constructor with 20 backs the header-style chips.
                onClickValue = ActionRunner(21, vm, value)
                composerImpl.updateRememberedValue(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.endReplaceGroup()
            // A system font is labelled by its string resource, any other by its label.
            val system = value in FontIds.systemLabelRes
            // takeIf passes value to LabelText only for a system font, and null otherwise. For
            // example, a value in systemLabelRes gives LabelText(value, true, label), and any
            // other gives LabelText(null, false, label).
            read(composerImpl) { FilterChip(selected, onClick, { LabelText(value.takeIf { system }, system, label)() }) }
        }
    }

    /**
     * Kind 11 draws chips only for TodayHeaderStyle.STANDARD and FOX, in the order of entries. The
     * roles are the reverse of the font chips: payload is the current style, which may be null,
     * and holder is the SettingsViewModel. A null payload leaves both chips unselected.
     */
    private fun renderHeaderStyleChips(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        TodayHeaderStyle.entries.filter { it == TodayHeaderStyle.STANDARD || it == TodayHeaderStyle.FOX }.forEach { style ->
            val on = payload as TodayHeaderStyle? == style
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1285624737)
            val vmRef = holder as SettingsViewModel
            // The callback is rebuilt when the view model instance or the style at this position
            // changes. It then becomes ActionRunner(20, vmRef, style).
            val changedDeps = composerImpl.changedInstance(vmRef) or composerImpl.changed(style)
            var onClickValue = composerImpl.rememberedValue()
            if (changedDeps || onClickValue === Composer.Empty) {
                onClickValue = ActionRunner(20, vmRef, style)
                composerImpl.updateRememberedValue(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.endReplaceGroup()
            // The chip label is ColorContent(style, 12), wrapped as a tracked composable lambda.
            read(composerImpl) { FilterChip(on, onClick, composableLambda(composerImpl, -10294387, true, ColorContent(style, 12)) as @Composable () -> Unit) }
        }
    }

    /**
     * Kind 7 draws one FilterChip per TodayFilter, followed by a timeline toggle chip. payload is
     * a HabitViewModel and holder a MutableState holding a TodayUiState. The category chips share
     * the outer replace group, and the toggle chip sits after it.
     */
    private fun renderCategoryChips(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val composerImpl = composer
        // This outer startReplaceGroup is closed by the endReplaceGroup() after the loop, before the toggle chip. Each
        // category chip also opens and closes its own startReplaceGroup/endReplaceGroup() pair.
        composerImpl.startReplaceGroup(1989957229)
        val empty = Composer.Empty
        val state: State<*> = holder as MutableState<Any?>
        val vm = payload as HabitViewModel
        for (category in TodayFilter.entries) {
            // One chip per TodayFilter entry, in list order. The chip is on when
            // TodayUiState.filter equals that entry.
            val on = (state.value as TodayUiState).filter == category
            // Every pass of the loop opens a group under the same key, and the composer tells the
            // chips apart by position. If a different category appears at a position,
            // changed(category) is true and that chip's callback is rebuilt.
            composerImpl.startReplaceGroup(1941361943)
            val changedDeps = composerImpl.changedInstance(vm) or composerImpl.changed(category)
            var onClickValue = composerImpl.rememberedValue()
            if (changedDeps || onClickValue === empty) {
                // ActionRunner receives 12, the view model and the category.
                onClickValue = ActionRunner(12, vm, category)
                composerImpl.updateRememberedValue(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.endReplaceGroup()
            // The label is StatusLabel(category, 0). The tab chips use the same class with 1.
            read(composerImpl) { FilterChip(on, onClick, composableLambda(composerImpl, -2114877297, true, StatusLabel(category, 0)) as @Composable () -> Unit) }
        }
        composerImpl.endReplaceGroup()
        // showTimeline is read after the loop from the same state, so the category chips and the
        // toggle chip reflect one snapshot of TodayUiState.
        val toggled = (state.value as TodayUiState).showTimeline
        composerImpl.startReplaceGroup(1989970263)
        val vmChanged = composerImpl.changedInstance(vm)
        var onToggleValue = composerImpl.rememberedValue()
        // The toggle chip's callback, CallbackLambda(vm, 6), is rebuilt only when changedInstance(vm) is true.
        // Its selected state comes from TodayUiState.showTimeline, not from filter.
        if (vmChanged || onToggleValue === empty) {
            onToggleValue = CallbackLambda(vm, 6)
            composerImpl.updateRememberedValue(onToggleValue)
        }
        val onToggle = onToggleValue as () -> Unit
        composerImpl.endReplaceGroup()
        // The toggle label is the fixed toggleLabel singleton. Only the selected flag and the
        // callback vary.
        read(composerImpl) { FilterChip(toggled, onToggle, FilterSingletons.toggleLabel as @Composable () -> Unit) }
    }

    /**
     * Kind 8 draws a text field's decoration content. scope is the inner field lambda, not a
     * layout scope. payload is the ColorScheme used for the placeholder colour, and holder a
     * MutableState whose value is the TextFieldValue. The placeholder is emitted before the inner
     * field.
     */
    private fun renderNoteInput(innerLambda: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var s = changed
        // The 0x6 bits of changed are filled in only when the caller left them zero: 0x4 when
        // changedInstance(innerLambda) is true, 0x2 otherwise. For example, changed 0x10 with changedInstance false gives s =
        // 0x12, which can take the early return below. With h true, s = 0x14, whose 0x13 bits are
        // 0x10, so the content renders.
        if ((changed and 0x6) == 0) {
            s = s or if (composer.changedInstance(innerLambda)) 0x4 else 0x2
        }
        if ((s and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val composerImpl = composer
        composerImpl.startReplaceGroup(-1644770567)
        // Placeholder only while the field is empty
        if (((holder as MutableState<Any?>).value as TextFieldValue).annotatedString.text.length == 0) {
            val placeholder = read(composerImpl) { stringResource(R.string.notes_placeholder) }
            val style = read(composer) { MaterialTheme.typography }.bodyLarge
            // The placeholder uses bodyLarge with the onSurfaceVariant colour from payload, not
            // the theme read at this point.
            AppText.text(placeholder, null, (payload as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, composerImpl, 0, 0, 65530)
        }
        composerImpl.endReplaceGroup()
        // Only bits 0xe of s reach the inner lambda. For example, s = 0x12 passes 0x2 and s = 0x14
        // passes 0x4. The inner lambda runs on every pass that was not skipped, whether or not the
        // placeholder was drawn.
        innerLambda(composerImpl, s and 0xe)
    }

    /**
     * Kind 13 draws one AssistChip per (value, label) pair in payload. holder is a one-argument
     * function, and StringCallbackAction with 3 calls it with the chip's value. An empty list
     * draws nothing.
     */
    private fun renderOptionChips(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The cast to ArrayList is unchecked for the element type. An element that is not a Pair
        // fails only when option is read inside the loop.
        val options = payload as ArrayList<Pair<String, String>>
        options.forEach { option ->
            val value = option.first
            val label = option.second
            val composerImpl = composer
            composerImpl.startReplaceGroup(-716064550)
            val onSelect = holder as Function1<*, *>
            // The callback is rebuilt when onSelect or value changes. label goes only into
            // TextLabel, so a label change alone reuses onClick. These chips go through AssistChip,
            // which is given no selected flag.
            val changedDeps = composerImpl.changed(onSelect) or composerImpl.changed(value)
            var onClickValue = composerImpl.rememberedValue()
            if (changedDeps || onClickValue === Composer.Empty) {
                // StringCallbackAction receives 3, value and onSelect. A change of label alone
                // keeps this stored callback.
                onClickValue = StringCallbackAction(3, value, onSelect)
                composerImpl.updateRememberedValue(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.endReplaceGroup()
            // The chip label is TextLabel(label, 11), wrapped as a tracked composable lambda.
            read(composerImpl) { AssistChip(onClick, composableLambda(composerImpl, 338975584, true, TextLabel(label, 11)) as @Composable () -> Unit) }
        }
    }

    /**
     * Kind 9 draws dropdown items. payload is the list of strings, and holder the () -> Unit that
     * every item runs when clicked.
     */
    private fun renderDropdownItems(menuScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val items = payload as List<*>
        // An empty list renders a single emptyLabel item wired to holder. A non-empty list renders
        // one item per option. Every item, including the empty one, gets the same holder callback
        // with no per-item argument.
        if (items.isEmpty()) {
            val composerImpl = composer
            composerImpl.startReplaceGroup(405831558)
            // The single empty-state item uses the fixed MenuSingletons.emptyLabel and the same
            // holder callback as the list items.
            read(composerImpl) { DropdownMenuItem(MenuSingletons.emptyLabel as @Composable () -> Unit, holder as () -> Unit) }
            composerImpl.endReplaceGroup()
        } else {
            val composerImpl = composer
            composerImpl.startReplaceGroup(405981133)
            // The list is cast to List<String>, so any other element type fails inside this loop.
            for (item in items as List<String>) {
                // Each item's label is TextLabel(item, 6). Duplicate strings give duplicate items,
                // all wired to the same callback.
                read(composerImpl) { DropdownMenuItem(composableLambda(composerImpl, 358395861, true, TextLabel(item, 6)) as @Composable () -> Unit, holder as () -> Unit) }
            }
            composerImpl.endReplaceGroup()
        }
    }

    /**
     * Kind 16 draws a shared-habit card. The row fills the width with 16 dp padding and holds a 44
     * dp icon circle, a 12 dp gap, a weighted text column, an 8 dp gap and a checkbox. payload is
     * a TodaySharedHabit and holder the () -> Unit run when the checkbox toggles.
     */
    private fun renderSharedBadgeCard(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val baseModifier = Modifier
        val rowModifier = baseModifier.fillMaxWidth(1.0f).padding(Dp(16f))
        val centerVertically = Alignment.CenterVertically
        val horizontalStart = Arrangement.Start
        val rowPolicy = LayoutNodes.rowPolicy(horizontalStart, centerVertically, composer, 48)
        val composerImpl = composer
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = LayoutNodes.materialize(composer, rowModifier)
        val constructor = LayoutNodes.constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = LayoutNodes.setMeasurePolicy
        LayoutNodes.set(setMeasurePolicy, composer, rowPolicy)
        val setLocalMap = LayoutNodes.setLocals
        LayoutNodes.set(setLocalMap, composer, localMap)
        val setKeyHash = LayoutNodes.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = LayoutNodes.setModifier
        LayoutNodes.set(setModifier, composer, materialized)
        val rowScope = LayoutNodes.rowScope
        val iconBoxModifier = baseModifier.size(Dp(44f))
        val colorSchemeLocal = read(composer) { MaterialTheme.colorScheme }
        // The circle behind the emoji is the theme primary colour at 18% alpha, so it follows the
        // theme while staying lighter than the primary text and icon.
        val iconBoxBackground = iconBoxModifier.background(colorSchemeLocal.primary.copy(alpha = 0.18f), CircleShape)
        val boxPolicy = LayoutNodes.boxPolicy(Alignment.Center, false)
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocalMap = composerImpl.currentCompositionLocalMap
        val boxModifier = LayoutNodes.materialize(composer, iconBoxBackground)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(setMeasurePolicy, composer, boxPolicy)
        LayoutNodes.set(setLocalMap, composer, boxLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            LayoutNodes.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        LayoutNodes.set(setModifier, composer, boxModifier)
        val badge = payload as TodaySharedHabit
        val emoji = badge.habit.emoji
        // A blank emoji falls back to a fixed character. Both are drawn at 22 sp. For example,
        // sp(22) packs 0x100000000 with the raw bits 0x41B00000 of 22f, giving 0x141B00000.
        AppText.text(if (emoji.isBlank()) "\ud83e\udd1d" else emoji, null, 0L, sp(22), null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
        composerImpl.endNode()
        read(composer) { Spacer(baseModifier.width(Dp(12f))) }
        // The text column takes weight 1 with fill true, so it fills the space between the icon
        // box and the checkbox, and long titles wrap instead of pushing the checkbox off screen.
        val textColumnModifier = with(rowScope) { baseModifier.weight(1.0f, true) }
        val columnPolicy = LayoutNodes.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocalMap = composerImpl.currentCompositionLocalMap
        val columnModifier = LayoutNodes.materialize(composer, textColumnModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(setMeasurePolicy, composer, columnPolicy)
        LayoutNodes.set(setLocalMap, composer, columnLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            LayoutNodes.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        LayoutNodes.set(setModifier, composer, columnModifier)
        val title = badge.habit.title
        val typography = read(composer) { MaterialTheme.typography }
        val titleStyle = typography.titleMedium
        val titleColor: Long
        // The title uses colour onSurfaceVariant when doneByMe is true and onSurface otherwise.
        if (badge.doneByMe) {
            // Each branch sits in its own replace group with a distinct key, so flipping doneByMe
            // swaps the group rather than rewriting slots set up by the other colour.
            composerImpl.startReplaceGroup(-954202440)
            titleColor = colorSchemeLocal.onSurfaceVariant.value.toLong()
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-954107425)
            titleColor = colorSchemeLocal.onSurface.value.toLong()
            composerImpl.endReplaceGroup()
        }
        AppText.text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
            composer, 0, 0, 65530)
        val badgeRowPolicy = LayoutNodes.rowPolicy(horizontalStart, centerVertically, composer, 48)
        val badgeRowKeyHash = composerImpl.compoundKeyHash
        val badgeRowLocalMap = composerImpl.currentCompositionLocalMap
        val badgeRowModifier = LayoutNodes.materialize(composer, baseModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        LayoutNodes.set(setMeasurePolicy, composer, badgeRowPolicy)
        LayoutNodes.set(setLocalMap, composer, badgeRowLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != badgeRowKeyHash) {
            LayoutNodes.updateKeyHash(badgeRowKeyHash, composerImpl, badgeRowKeyHash, setKeyHash)
        }
        LayoutNodes.set(setModifier, composer, badgeRowModifier)
        val groupIcon = Icons.Rounded.Group
        val accent = colorSchemeLocal.primary.value.toLong()
        // The group icon is 14 dp with no content description, tinted primary. The badge text
        // beside it uses the same colour.
        IconRowItem.iconRow(groupIcon, null, baseModifier.size(Dp(14f)), accent, composer, 432, 0)
        read(composer) { Spacer(baseModifier.width(Dp(4f))) }
        val badgeArgs = arrayOfNulls<Any>(3)
        val doneCount = badge.doneCount
        val totalMembers = badge.totalMembers
        badgeArgs[0] = badge.groupName
        badgeArgs[1] = doneCount
        badgeArgs[2] = totalMembers
        // The badge string takes groupName, doneCount and totalMembers as its first, second and
        // third arguments. For example, a group with 2 of 5 members done passes (name, 2, 5).
        val badgeText = stringOf(R.string.today_shared_badge, badgeArgs, composer)
        val badgeStyle = typography.bodySmall
        AppText.text(badgeText, null, colorSchemeLocal.primary.value.toLong(), 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, badgeStyle, composer, 0, 0, 65530)
        // These close the badge row and then the text column. The endNode() at the end of the method
        // closes the outer row.
        composerImpl.endNode()
        composerImpl.endNode()
        read(composer) { Spacer(baseModifier.width(Dp(8f))) }
        composerImpl.startReplaceGroup(-433827937)
        val onToggle = holder as () -> Unit
        val toggleChanged = composerImpl.changed(onToggle)
        var onCheckedValue = composerImpl.rememberedValue()
        if (toggleChanged || onCheckedValue === Composer.Empty) {
            // The checkbox shows doneByMe, and its Boolean goes to CheckedLambda wrapping
            // onToggle. The wrapper is rebuilt only when changed(onToggle) is true.
            onCheckedValue = CheckedLambda(onToggle, 5)
            composerImpl.updateRememberedValue(onCheckedValue)
        }
        val onCheckedChange = onCheckedValue as (Boolean) -> Unit
        composerImpl.endReplaceGroup()
        // The checked flag comes straight from doneByMe, so the box only changes once the caller
        // supplies a new payload after the toggle runs.
        read(composer) { Checkbox(badge.doneByMe, onCheckedChange) }
        // This endNode closes the outer card row, balancing the first startReusableNode in the
        // method.
        composerImpl.endNode()
    }

    /**
     * Entry point for every kind. scope is cast to the receiver the chosen block expects, so
     * pairing a kind with the wrong scope throws ClassCastException. rowScope, baseModifier and
     * the empty sentinel are shared by the inline kinds 0 to 6.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val rowScope = LayoutNodes.rowScope
        val baseModifier = Modifier
        val empty = Composer.Empty
        when (kind) {
            // Kind 0 draws a challenge card. payload is a ChallengeProgress and holder the () ->
            // Unit for the footer button. The column has 16 dp padding and holds a header row
            // (emoji, title and status column, optional crown), a 12 dp gap, an 8 dp progress bar,
            // a 6 dp gap and a footer row with the count and the button.
            0 -> {
                val cardScope = scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val paddedModifier = baseModifier.padding(Dp(16f))
                val verticalArrangement = Arrangement.Top
                val startAlignment = Alignment.Start
                val columnPolicy = LayoutNodes.columnPolicy(verticalArrangement, startAlignment, composer, 0)
                val composerImpl = composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = LayoutNodes.materialize(composer, paddedModifier)
                val constructor = LayoutNodes.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = LayoutNodes.setMeasurePolicy
                LayoutNodes.set(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = LayoutNodes.setLocals
                LayoutNodes.set(setLocalMap, composer, localMap)
                val setKeyHash = LayoutNodes.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = LayoutNodes.setModifier
                LayoutNodes.set(setModifier, composer, materialized)
                val centerVertically = Alignment.CenterVertically
                val horizontalStart = Arrangement.Start
                val headerRowPolicy = LayoutNodes.rowPolicy(horizontalStart, centerVertically, composer, 48)
                val headerKeyHash = composerImpl.compoundKeyHash
                val headerLocalMap = composerImpl.currentCompositionLocalMap
                val headerModifier = LayoutNodes.materialize(composer, baseModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                LayoutNodes.set(setMeasurePolicy, composer, headerRowPolicy)
                LayoutNodes.set(setLocalMap, composer, headerLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                    LayoutNodes.updateKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                LayoutNodes.set(setModifier, composer, headerModifier)
                val challenge = payload as ChallengeProgress
                // The emoji comes from the challenge template and is drawn at 26 sp with default
                // colour and style, followed by a 10 dp gap before the title column.
                AppText.text(challenge.template.emoji, null, 0L, sp(26), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3072, 0, 131062)
                read(composer) { Spacer(baseModifier.width(Dp(10f))) }
                // The title column takes weight 1 with fill true, so the crown, when shown, keeps
                // its width at the end of the header row.
                val titleColumnModifier = with(rowScope) { baseModifier.weight(1.0f, true) }
                val titleColumnPolicy = LayoutNodes.columnPolicy(verticalArrangement, startAlignment, composer, 0)
                val titleKeyHash = composerImpl.compoundKeyHash
                val titleLocalMap = composerImpl.currentCompositionLocalMap
                val titleModifier = LayoutNodes.materialize(composer, titleColumnModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                LayoutNodes.set(setMeasurePolicy, composer, titleColumnPolicy)
                LayoutNodes.set(setLocalMap, composer, titleLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != titleKeyHash) {
                    LayoutNodes.updateKeyHash(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
                }
                LayoutNodes.set(setModifier, composer, titleModifier)
                val template = challenge.template
                val title = read(composer) { stringResource(template.titleRes) }
                val typography = read(composer) { MaterialTheme.typography }
                AppText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography.titleMedium, composer, 0, 0, 65534)
                // The status branches are checked in order: done, then expired, then days left.
                // For example, a challenge that is both done and expired shows ch_completed, and a
                // running one with daysLeft 3 shows ch_days_left formatted with 3.
                val completed = challenge.isDone
                val status: String
                if (completed) {
                    composerImpl.startReplaceGroup(-623086979)
                    status = read(composer) { stringResource(R.string.ch_completed) }
                    composerImpl.endReplaceGroup()
                } else if (challenge.isExpired) {
                    composerImpl.startReplaceGroup(-623083845)
                    status = read(composer) { stringResource(R.string.ch_time_up) }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-623081076)
                    status = stringOf(R.string.ch_days_left, arrayOf<Any?>(challenge.daysLeft), composer)
                    composerImpl.endReplaceGroup()
                }
                val statusStyle = typography.bodySmall
                val colorSchemeLocal = read(composer) { MaterialTheme.colorScheme }
                AppText.text(status, null, colorSchemeLocal.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
                // This endNode closes the title column. The header row stays open so the crown can
                // be added after it.
                composerImpl.endNode()
                // This startReplaceGroup/endReplaceGroup() pair wraps the optional crown, so the group is opened and closed
                // whether or not it shows.
                composerImpl.startReplaceGroup(1505993912)
                if (completed) {
                    AppText.text("\ud83d\udc51", null, 0L, sp(24), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3078, 0, 131062)
                }
                composerImpl.endReplaceGroup()
                // Closes the header row, after the crown's group has been closed.
                composerImpl.endNode()
                read(composer) { Spacer(baseModifier.height(Dp(12f))) }
                composerImpl.startReplaceGroup(-326129193)
                // The progress value reaches LinearProgressIndicator as a lambda, not a number. It is rebuilt only
                // when changedInstance(challenge) is true or the stored value is the sentinel.
                val challengeChanged = composerImpl.changedInstance(challenge)
                var fractionValue = composerImpl.rememberedValue()
                if (challengeChanged || fractionValue === empty) {
                    // CallbackLambda receives the challenge and 4 and serves as the progress value
                    // for LinearProgressIndicator. The challenge it captured is replaced only when
                    // changedInstance reports a new instance.
                    fractionValue = CallbackLambda(challenge, 4)
                    composerImpl.updateRememberedValue(fractionValue)
                }
                val progressFraction = fractionValue as () -> Float
                composerImpl.endReplaceGroup()
                // The bar fills the width at 8 dp high, and clipping to CircleShape rounds both
                // ends of the track.
                read(composer) { LinearProgressIndicator(progressFraction, baseModifier.fillMaxWidth(1.0f).height(Dp(8f)).clip(CircleShape)) }
                read(composer) { Spacer(baseModifier.height(Dp(6f))) }
                val footerRowPolicy = LayoutNodes.rowPolicy(horizontalStart, centerVertically, composer, 48)
                val footerKeyHash = composerImpl.compoundKeyHash
                val footerLocalMap = composerImpl.currentCompositionLocalMap
                val footerModifier = LayoutNodes.materialize(composer, baseModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                LayoutNodes.set(setMeasurePolicy, composer, footerRowPolicy)
                LayoutNodes.set(setLocalMap, composer, footerLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != footerKeyHash) {
                    LayoutNodes.updateKeyHash(footerKeyHash, composerImpl, footerKeyHash, setKeyHash)
                }
                LayoutNodes.set(setModifier, composer, footerModifier)
                val target = template.target
                // The count is built with a plain string template, not a string resource. For
                // example, progress 3 and target 10 give "3 / 10" in every locale.
                val count = "${challenge.progress} / $target"
                val countStyle = typography.bodySmall
                val countColor = colorSchemeLocal.onSurfaceVariant.value.toLong()
                AppText.text(count, with(rowScope) { baseModifier.weight(1.0f, true) }, countColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, countStyle, composer, 0, 0, 65528)
                // The button label is ProgressLabel(challenge, 1). It is wrapped anew on every
                // pass and has no remembered slot of its own.
                val buttonLabel = composableLambda(composer, -654746656, true, ProgressLabel(challenge, 1))
                read(composer) { TextButton(holder as () -> Unit, content = composableSlot(buttonLabel)) }
                // The first endNode closes the footer row and the second closes the card column.
                composerImpl.endNode()
                composerImpl.endNode()
                return
            }
            // Kind 1 draws a sheet menu. payload is an Iterable of SheetAction and holder a
            // MutableState, which both dismiss callbacks below wrap.
            1 -> {
                val menuScope = scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Items are split with their order kept. Primary items render first, then the
                // divider if both lists are non-empty, then secondary items. Every element must be
                // a SheetAction.
                val items = payload as Iterable<*>
                val secondaryItems = ArrayList<SheetAction>()
                val primaryItems = ArrayList<SheetAction>()
                // Items whose destructive flag is true go to secondaryItems and all others to
                // primaryItems. For example, [Edit, Delete (destructive), Share] renders Edit,
                // Share, a divider and then Delete.
                for (item in items) {
                    val menuItem = item as SheetAction
                    if (menuItem.destructive) {
                        secondaryItems.add(menuItem)
                        continue
                    }
                    primaryItems.add(menuItem)
                }
                val composerImpl = composer
                composerImpl.startReplaceGroup(-234243986)
                val menuState = holder as MutableState<Any?>
                for (menuItem in primaryItems) {
                    composerImpl.startReplaceGroup(982718345)
                    var dismissValue = composerImpl.rememberedValue()
                    // This callback is built only when rememberedValue() returns the sentinel, with no
                    // dependency check. It stays bound to the menuState it was first built with,
                    // even if holder later changes. The secondary loop below follows the same
                    // rule.
                    if (dismissValue === empty) {
                        // Primary items get StateLambda(menuState, 14), and the secondary loop
                        // uses 15. Every item in a group shares that group's kind of callback.
                        dismissValue = StateLambda(menuState, 14)
                        composerImpl.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    read(composerImpl) { SheetActionItem(menuItem, onDismiss) }
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-234241634)
                // Divider only between two non-empty groups
                if (!secondaryItems.isEmpty() && !primaryItems.isEmpty()) {
                    // With only destructive items, or none, no divider appears. The replace group
                    // around it opens and closes either way.
                    read(composerImpl) { HorizontalDivider() }
                }
                composerImpl.endReplaceGroup()
                for (menuItem in secondaryItems) {
                    composerImpl.startReplaceGroup(982723753)
                    var dismissValue = composerImpl.rememberedValue()
                    if (dismissValue === empty) {
                        dismissValue = StateLambda(menuState, 15)
                        composerImpl.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    read(composerImpl) { SheetActionItem(menuItem, onDismiss) }
                }
                return
            }
            // Kind 2 draws a group challenge proposal card. payload is a GroupChallengeProposal
            // and holder a one-argument vote function. The column has 14 dp padding and holds the
            // title in titleSmall, the terms line and a 6 dp gap, then either an accepted line or
            // a vote row.
            2 -> {
                val cardScope = scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val paddedModifier = baseModifier.padding(Dp(14f))
                val columnPolicy = LayoutNodes.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val composerImpl = composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = LayoutNodes.materialize(composer, paddedModifier)
                val constructor = LayoutNodes.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = LayoutNodes.setMeasurePolicy
                LayoutNodes.set(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = LayoutNodes.setLocals
                LayoutNodes.set(setLocalMap, composer, localMap)
                val setKeyHash = LayoutNodes.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = LayoutNodes.setModifier
                LayoutNodes.set(setModifier, composer, materialized)
                val termsArgs = arrayOfNulls<Any>(2)
                val proposal = payload as GroupChallengeProposal
                val title = proposal.title
                val typography = read(composer) { MaterialTheme.typography }
                AppText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography.titleSmall, composer, 0, 0, 65534)
                termsArgs[0] = proposal.target
                termsArgs[1] = proposal.durationDays
                // grp_challenge_terms is formatted with target and then durationDays. The bet card
                // reuses this resource with the same argument order.
                val terms = stringOf(R.string.grp_challenge_terms, termsArgs, composer)
                val termsStyle = typography.bodySmall
                val colorSchemeLocal = read(composer) { MaterialTheme.colorScheme }
                AppText.text(terms, null, colorSchemeLocal.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, termsStyle, composer, 0, 0, 65530)
                read(composer) { Spacer(baseModifier.height(Dp(6f))) }
                if (proposal.accepted) {
                    composerImpl.startReplaceGroup(941335030)
                    // The accepted line takes the number of votesFor and the group size. For
                    // example, 3 votes for in a group of 4 passes (3, 4). It is drawn in the
                    // primary colour.
                    val acceptedText = stringOf(R.string.grp_accepted,
                        arrayOf<Any?>(proposal.votesFor.size, proposal.groupSize), composer)
                    val acceptedStyle = typography.bodySmall
                    AppText.text(acceptedText, null, colorSchemeLocal.primary.value.toLong(), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, acceptedStyle, composer, 0, 0, 65530)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(941708053)
                    val centerVertically = Alignment.CenterVertically
                    val voteRowPolicy = LayoutNodes.rowPolicy(Arrangement.Start, centerVertically, composer, 48)
                    val voteRowKeyHash = composerImpl.compoundKeyHash
                    val voteRowLocalMap = composerImpl.currentCompositionLocalMap
                    val voteRowModifier = LayoutNodes.materialize(composer, baseModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    LayoutNodes.set(setMeasurePolicy, composer, voteRowPolicy)
                    LayoutNodes.set(setLocalMap, composer, voteRowLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != voteRowKeyHash) {
                        LayoutNodes.updateKeyHash(voteRowKeyHash, composerImpl, voteRowKeyHash, setKeyHash)
                    }
                    LayoutNodes.set(setModifier, composer, voteRowModifier)
                    // The votes line takes the counts of votesFor and votesAgainst, in that order,
                    // and is weighted so that the two buttons keep their width at the end of the
                    // row.
                    val votesText = stringOf(R.string.grp_votes,
                        arrayOf<Any?>(proposal.votesFor.size, proposal.votesAgainst.size), composer)
                    val votesStyle = typography.bodySmall
                    AppText.text(votesText, with(rowScope) { baseModifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, votesStyle, composer, 0, 0, 65532)
                    composerImpl.startReplaceGroup(1700593015)
                    // Both buttons wrap the same holder function, and VoteLambda 4 and 5 tell them
                    // apart. Each is rebuilt only when changed(onVote) is true or nothing is stored yet.
                    val onVote = holder as Function1<*, *>
                    val acceptChanged = composerImpl.changed(onVote)
                    var acceptValue = composerImpl.rememberedValue()
                    if (acceptChanged || acceptValue === empty) {
                        // VoteLambda receives 4 for accept, and the reject button below uses 5.
                        // Both wrap the same holder function.
                        acceptValue = VoteLambda(4, onVote)
                        composerImpl.updateRememberedValue(acceptValue)
                    }
                    val onAccept = acceptValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    read(composer) { TextButton(onAccept, content = GroupSingletons.acceptLabel) }
                    composerImpl.startReplaceGroup(1700598296)
                    val rejectChanged = composerImpl.changed(onVote)
                    var rejectValue = composerImpl.rememberedValue()
                    if (rejectChanged || rejectValue === empty) {
                        rejectValue = VoteLambda(5, onVote)
                        composerImpl.updateRememberedValue(rejectValue)
                    }
                    val onReject = rejectValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    read(composer) { TextButton(onReject, content = GroupSingletons.rejectLabel) }
                    // endNode() closes the vote row node and endReplaceGroup() closes the startReplaceGroup(941708053) group.
                    // The two must stay in this order.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
                // Closes the proposal column. In the voting branch, the vote row and its group
                // were already closed above.
                composerImpl.endNode()
                return
            }
            // Kind 3 draws one FilterChip per ChallengeMetric. payload is the selected metric or
            // null, and holder a one-argument function that ActionRunner(4, onSelect, metric)
            // calls. A null payload leaves every chip unselected.
            3 -> {
                val flowRowScope = scope as FlowRowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (metric in ChallengeMetric.entries) {
                    val selected = payload as ChallengeMetric? == metric
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1745173135)
                    val onSelect = holder as Function1<*, *>
                    val changedDeps = composerImpl.changed(onSelect) or composerImpl.changed(metric)
                    var onClickValue = composerImpl.rememberedValue()
                    if (changedDeps || onClickValue === empty) {
                        onClickValue = ActionRunner(4, onSelect, metric)
                        composerImpl.updateRememberedValue(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    // The label is MetricLabelContent(metric, 0), wrapped as a tracked composable
                    // lambda.
                    read(composerImpl) { FilterChip(selected, onClick, composableLambda(composerImpl, -1610372951, true, MetricLabelContent(metric, 0)) as @Composable () -> Unit) }
                }
                return
            }
            // Kind 4 draws one FilterChip per LeaderboardEntry in payload. holder is a
            // MutableState holding the selected user id. An empty list draws no chips.
            4 -> {
                val flowRowScope = scope as FlowRowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (entry in payload as ArrayList<LeaderboardEntry>) {
                    val selectedUser: State<*> = holder as MutableState<Any?>
                    // A null selection matches no entry, so no chip is selected. onClick is
                    // rebuilt only when changed(entry) is true, so it keeps the selectedUser state it
                    // captured first.
                    val selected = selectedUser.value as String? == entry.userId
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-305349900)
                    val entryChanged = composerImpl.changed(entry)
                    var onClickValue = composerImpl.rememberedValue()
                    if (entryChanged || onClickValue === empty) {
                        // ActionRunner receives 5, the entry and the selection state.
                        onClickValue = ActionRunner(5, entry, selectedUser)
                        composerImpl.updateRememberedValue(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    // The label is ColorContent(entry, 2). The header-style chips use the same
                    // class with 12.
                    read(composerImpl) { FilterChip(selected, onClick, composableLambda(composerImpl, 1304901691, true, ColorContent(entry, 2)) as @Composable () -> Unit) }
                }
                return
            }
            // Kind 5 draws a bet card. The column has 14 dp padding and holds the stake in
            // titleSmall and the terms line. A resolved bet then shows grp_bet_resolved in
            // primary. An open bet instead gets a 6 dp gap and a row with accept and reject
            // buttons.
            5 -> {
                val cardScope = scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val paddedModifier = baseModifier.padding(Dp(14f))
                val columnPolicy = LayoutNodes.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val composerImpl = composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = LayoutNodes.materialize(composer, paddedModifier)
                val constructor = LayoutNodes.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = LayoutNodes.setMeasurePolicy
                LayoutNodes.set(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = LayoutNodes.setLocals
                LayoutNodes.set(setLocalMap, composer, localMap)
                val setKeyHash = LayoutNodes.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = LayoutNodes.setModifier
                LayoutNodes.set(setModifier, composer, materialized)
                val termsArgs = arrayOfNulls<Any>(2)
                // For this kind, payload is a RemoteBet and holder a GroupViewModel2. The terms
                // string takes (target, durationDays).
                val bet = payload as RemoteBet
                val stake = bet.stake
                val typography = read(composer) { MaterialTheme.typography }
                AppText.text(stake, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography.titleSmall, composer, 0, 0, 65534)
                termsArgs[0] = bet.target
                termsArgs[1] = bet.durationDays
                val terms = stringOf(R.string.grp_challenge_terms, termsArgs, composer)
                val termsStyle = typography.bodySmall
                val colorSchemeLocal = read(composer) { MaterialTheme.colorScheme }
                AppText.text(terms, null, colorSchemeLocal.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, termsStyle, composer, 0, 0, 65530)
                if (bet.resolved) {
                    composerImpl.startReplaceGroup(62971539)
                    val resolvedText = read(composer) { stringResource(R.string.grp_bet_resolved) }
                    val resolvedStyle = typography.bodySmall
                    AppText.text(resolvedText, null, colorSchemeLocal.primary.value.toLong(), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, resolvedStyle, composer, 0, 0, 65530)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(63290188)
                    read(composer) { Spacer(baseModifier.height(Dp(6f))) }
                    // The button row uses top alignment with start arrangement, so both buttons
                    // sit side by side at the left edge.
                    val buttonRowPolicy = LayoutNodes.rowPolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val buttonRowKeyHash = composerImpl.compoundKeyHash
                    val buttonRowLocalMap = composerImpl.currentCompositionLocalMap
                    val buttonRowModifier = LayoutNodes.materialize(composer, baseModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    LayoutNodes.set(setMeasurePolicy, composer, buttonRowPolicy)
                    LayoutNodes.set(setLocalMap, composer, buttonRowLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != buttonRowKeyHash) {
                        LayoutNodes.updateKeyHash(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash)
                    }
                    LayoutNodes.set(setModifier, composer, buttonRowModifier)
                    composerImpl.startReplaceGroup(904194625)
                    val viewModel = holder as GroupViewModel2
                    // Each button's callback is rebuilt when either the view model or the bet
                    // changes. BetActionRunner 0 backs the accept button and 1 the reject button.
                    val acceptChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(bet)
                    var acceptValue = composerImpl.rememberedValue()
                    if (acceptChanged || acceptValue === empty) {
                        // BetActionRunner receives the view model, the bet and 0 for accept, and
                        // the reject button below uses 1.
                        acceptValue = BetActionRunner(viewModel, bet, 0)
                        composerImpl.updateRememberedValue(acceptValue)
                    }
                    val onAccept = acceptValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    read(composer) { TextButton(onAccept, content = GroupSingletons.betAcceptLabel) }
                    composerImpl.startReplaceGroup(904201570)
                    val rejectChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(bet)
                    var rejectValue = composerImpl.rememberedValue()
                    if (rejectChanged || rejectValue === empty) {
                        rejectValue = BetActionRunner(viewModel, bet, 1)
                        composerImpl.updateRememberedValue(rejectValue)
                    }
                    val onReject = rejectValue as () -> Unit
                    composerImpl.endReplaceGroup()
                    read(composer) { TextButton(onReject, content = GroupSingletons.betRejectLabel) }
                    // endNode closes the button row before endReplaceGroup closes the open-bet
                    // group, the same order the proposal card keeps.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endNode()
                return
            }
            // Kind 6 draws a group card. payload is a RemoteGroup and holder a MutableState that
            // the click callback receives. The column has 16 dp padding and holds the bold name,
            // an optional description, the member count, the invite code and a button in the error
            // colour.
            6 -> {
                val cardScope = scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val paddedModifier = baseModifier.padding(Dp(16f))
                val columnPolicy = LayoutNodes.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val composerImpl = composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = LayoutNodes.materialize(composer, paddedModifier)
                val constructor = LayoutNodes.constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, columnPolicy)
                LayoutNodes.set(LayoutNodes.setLocals, composer, localMap)
                val setKeyHash = LayoutNodes.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                LayoutNodes.set(LayoutNodes.setModifier, composer, materialized)
                val group = payload as RemoteGroup
                val name = group.name
                val nameStyle = read(composer) { MaterialTheme.typography }.titleMedium
                AppText.text(name, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle,
                    composer, 196608, 0, 65502)
                composerImpl.startReplaceGroup(-908883749)
                // Both the 2 dp spacer and the description are skipped for a blank description.
                // For example, "" or "  " shows neither, and the member count follows the name
                // after only the 4 dp spacer.
                if (!group.description.isBlank()) {
                    read(composer) { Spacer(baseModifier.height(Dp(2f))) }
                    val description = group.description
                    val descriptionStyle = read(composer) { MaterialTheme.typography }.bodyMedium
                    AppText.text(description, null, read(composer) { MaterialTheme.colorScheme }.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 2, false,
                        2, 0, null, descriptionStyle, composer, 0, 3120, 55290)
                }
                composerImpl.endReplaceGroup()
                read(composer) { Spacer(baseModifier.height(Dp(4f))) }
                // grp_member_count is formatted with memberCount as its only argument.
                val memberCount = stringOf(R.string.grp_member_count, arrayOf<Any?>(group.memberCount), composer)
                val memberCountStyle = read(composer) { MaterialTheme.typography }.bodySmall
                AppText.text(memberCount, null, read(composer) { MaterialTheme.colorScheme }.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, memberCountStyle, composer, 0, 0, 65530)
                read(composer) { Spacer(baseModifier.height(Dp(6f))) }
                // grp_invite_code is formatted with inviteCode and drawn at 13 sp in the primary
                // colour.
                val inviteCode = stringOf(R.string.grp_invite_code, arrayOf<Any?>(group.inviteCode), composer)
                val inviteCodeStyle = read(composer) { MaterialTheme.typography }.bodySmall
                AppText.text(inviteCode, null, read(composer) { MaterialTheme.colorScheme }.primary.value.toLong(), sp(13), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, inviteCodeStyle, composer, 3072, 0, 65522)
                composerImpl.startReplaceGroup(-908828303)
                val groupChanged = composerImpl.changed(group)
                var onClickValue = composerImpl.rememberedValue()
                // The click callback is rebuilt only when changed(group) is true. The holder state it
                // captures is the one current at that time.
                if (groupChanged || onClickValue === empty) {
                    // ActionLambda receives the group and the holder state together, so both
                    // must be the ones for this card.
                    onClickValue = ActionLambda(7, group, holder as MutableState<Any?>)
                    composerImpl.updateRememberedValue(onClickValue)
                }
                val onClick = onClickValue as () -> Unit
                composerImpl.endReplaceGroup()
                val contentPadding = ButtonDefaults.TextButtonContentPadding
                // The button's content colour is the theme error colour, and its label is
                // GroupLabel(group, 1).
                read(composer) { TextButton(onClick, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error), content = composableSlot(composableLambda(composer, 1034939940, true, GroupLabel(group, 1)))) }
                composerImpl.endNode()
                return
            }
            // Kinds 7 to 19 each hand changed through unchanged. The scope is cast to the receiver
            // each method takes, so kind 8 expects the inner field lambda rather than a layout
            // scope.
            7 -> renderCategoryChips(scope as FlowRowScope, composer, changed)
            8 -> renderNoteInput(scope as (Composer, Int) -> Unit, composer, changed)
            9 -> renderDropdownItems(scope as ColumnScope, composer, changed)
            10 -> renderNoteCard(scope as ColumnScope, composer, changed)
            11 -> renderHeaderStyleChips(scope as FlowRowScope, composer, changed)
            12 -> renderFontChips(scope as FlowRowScope, composer, changed)
            13 -> renderOptionChips(scope as FlowRowScope, composer, changed)
            14 -> renderSaveButtonLabel(scope as RowScope, composer, changed)
            15 -> renderTabChips(scope as FlowRowScope, composer, changed)
            16 -> renderSharedBadgeCard(scope as ColumnScope, composer, changed)
            17 -> renderAnimatedSection(scope as AnimatedVisibilityScope, composer, changed)
            18 -> renderTimelinePlacing(scope as ColumnScope, composer, changed)
            19 -> renderViewModeChips(scope as FlowRowScope, composer, changed)
            else -> {
                // Widget row: status marker followed by the label
                val glanceRowScope = scope as GlanceRowScope
                // payload must be a Folds with done and title, and holder is the GlanceModifier
                // used as the base of the marker modifier.
                val item = payload as Folds
                val done = item.done
                // A done task gets the first marker in the primary colour and an open task the
                // second marker in onSurfaceVariant. The label uses onSurfaceVariant when done and
                // onSurface when open, so onSurfaceVariant moves from the marker to the label once a
                // task is done.
                val marker = if (done) "\u25cd" else "\u25cc"
                // The marker is drawn at 20 sp and the label at 14 sp, so the marker stands larger
                // than the text beside it.
                val markerSize = 20.sp
                val markerColor: ColorProvider
                if (done) {
                    val composerImpl = composer
                    // Each colour choice sits in its own replace group with a distinct key, so
                    // switching done swaps groups rather than reusing the other branch's slots.
                    composerImpl.startReplaceGroup(-658733730)
                    markerColor = read(composerImpl) { GlanceTheme.colors }.primary
                    composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-658654091)
                    markerColor = read(composerImpl) { GlanceTheme.colors }.onSurfaceVariant
                    composerImpl.endReplaceGroup()
                }
                val markerStyle = GlanceTextStyle(markerColor, markerSize)
                // The marker modifier comes from holder, with a 22 dp corner radius and 10 dp of
                // end padding added.
                read(composer) { GlanceText(marker, (holder as GlanceModifier).cornerRadius(22.dp).glancePadding(end = 10.dp),
                    markerStyle) }
                // gap sets both the spacer width and the label's start padding. With the marker's
                // 10 dp end padding, the label text starts 14 dp after the marker's glyph.
                val gap = 2f
                read(composer) { GlanceSpacer(GlanceModifier.glanceWidth(gap.dp)) }
                val labelSize = 14.sp
                val labelColor: ColorProvider
                if (done) {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-658000363)
                    labelColor = read(composerImpl) { GlanceTheme.colors }.onSurfaceVariant
                    composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-657912292)
                    labelColor = read(composerImpl) { GlanceTheme.colors }.onSurface
                    composerImpl.endReplaceGroup()
                }
                val labelStyle = GlanceTextStyle(labelColor, labelSize)
                // defaultWeight gives the label all the width left in the widget row after the
                // marker and the spacer.
                val labelModifier = with(glanceRowScope) { GlanceModifier.defaultWeight() }.glancePadding(start = gap.dp)
                read(composer) { GlanceText(item.title, labelModifier, labelStyle) }
            }
        }
    }
}

/** Reads a composable value (theme, resource) with the composer the lowered code holds. */
private fun <T> read(composer: Composer, value: @Composable () -> T): T = (value as (Composer, Int) -> T)(composer, 0)

/**
 * The arguments fill the resource's format placeholders in array order. For example,
 * today_shared_badge receives groupName, doneCount and totalMembers as its first, second and third
 * arguments.
 */
private fun stringOf(id: Int, args: Array<Any?>, composer: Composer): String = read(composer) { stringResource(id, *(args as Array<Any>)) }

/** A font size in sp, packed as TextUnit is (type sp in bits 32-39, the value's float bits below). */
private fun sp(size: Int): Long = 0x100000000L or size.toFloat().toRawBits().toLong()
