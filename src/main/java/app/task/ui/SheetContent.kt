/*
 * Draws one of two Compose bodies into a caller's ColumnScope: a task card with amount lines, a
 * per-day saving or payment plan, carried shortfall, totals, a countdown, an interest line, a
 * progress bar and two action buttons; or a scrollable sheet where habits are ticked and a
 * transfer is confirmed. Both public constructors pack their arguments into the same seven untyped
 * fields and fix a kind code, and invoke uses that code to pick the composable. Each composable
 * casts the fields back to the types its constructor stored, so the kind, argument positions and
 * casts must change together.
 */
package app.task.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TaskType
import com.calrotix.app.domain.model.Visibility
import common.ActionButtonLabel
import common.SelectAllLabel
import app.engine.ExamPlan
import app.widgets.verticalScrollbar
import f5.HabitCard
import java.io.Serializable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The fields are generic slots whose meaning depends on kind. For kind 0 they hold task, isDebt,
 * onTitleAction, unit, entryState and dialogState. For kind 1 they hold scrollState, fitsTransfer,
 * habits, selectedHabits, onTransfer and selectedIds.
 */
class SheetContent private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val flag: Boolean,
    private val items: Any?,
    private val text: Serializable?,
    private val action: Any?,
    private val state: MutableState<*>,
) {
    /**
     * Card form with kind 0; the unit string fits the Serializable text slot.
     */
    constructor(
        task: Task,
        isDebt: Boolean,
        onTitleAction: () -> Unit,
        unit: String,
        entryState: MutableIntState,
        dialogState: MutableState<*>,
    ) : this(0, task, isDebt, onTitleAction, unit, entryState, dialogState)

    /**
     * Sheet form with kind 1; selectedHabits is an ArrayList, which is Serializable, so it fits
     * the text slot.
     */
    constructor(
        scrollState: ScrollState,
        habits: List<Habit>,
        selectedIds: MutableState<*>,
        selectedHabits: ArrayList<Habit>,
        fitsTransfer: Boolean,
        onTransfer: (List<Habit>) -> Unit,
    ) : this(1, scrollState, fitsTransfer, habits, selectedHabits, onTransfer, selectedIds)

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.cardContent() {
        // These casts undo the slot packing done by the kind 0 constructor and only succeed when
        // invoke routes kind 0 here.
        val task = subject as Task
        val isDebt = flag
        val onTitleAction = items as () -> Unit
        val unit = text as String
        val entryState = action as MutableIntState
        // The prefix depends only on isDebt and is put in front of the title.
        val prefix = if (isDebt) "\ud83d\udcb3 " else "\ud83c\udf31 "
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(prefix + task.title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The icon content comes from a shared holder and is cast to a composable lambda
                // before use.
                IconButton(onClick = onTitleAction, content = ReminderPreferenceKeys.historySlot as @Composable () -> Unit)
            }
            Column {
                // Branches are tried in order: a recurring debt with a target shows what is left
                // this period, any other debt with a target shows what is left overall, any
                // non-debt with a target shows saved over target, and no target shows only
                // savedAmount, for example "500" followed by the unit.
                val amountLine = when {
                    isDebt && task.isRecurringAmount && task.effectiveTarget > 0 ->
                        stringResource(R.string.task_amount_left_period, "${task.remainingAmount}$unit", "${task.effectiveTarget}$unit")
                    isDebt && task.effectiveTarget > 0 ->
                        stringResource(R.string.task_amount_left, "${task.remainingAmount}$unit", "${task.effectiveTarget}$unit")
                    task.effectiveTarget > 0 ->
                        stringResource(R.string.task_amount_saved, "${task.currentProgressAmount}$unit", "${task.effectiveTarget}$unit")
                    else -> "${task.savedAmount}$unit"
                }
                val sub = MaterialTheme.colorScheme.onSurfaceVariant
                val typo = MaterialTheme.typography
                Text(amountLine, color = sub, style = typo.bodySmall)
                // The date is read on every recomposition, so the deadline and day counts follow
                // the device clock.
                val today = LocalDate.now()
                // 현재 주기의 마감일. 반복 적립 과제는 주기의 마지막 날을 쓴다.
                val deadline = when {
                    // A non-recurring task uses its endDate, and a null endDate means no plan
                    // line.
                    !task.isRecurring -> task.endDate
                    task.type == TaskType.ACCUMULATE -> when (val r = task.recurrence) {
                        is Recurrence.MonthlyDay -> today.withDayOfMonth(today.lengthOfMonth())
                        is Recurrence.Weekly, is Recurrence.BiWeekly, is Recurrence.EveryNWeeks ->
                            today.with(DayOfWeek.SUNDAY)
                        is Recurrence.EveryNMonths -> today.withDayOfMonth(today.lengthOfMonth())
                        is Recurrence.EveryNYears -> today.withDayOfYear(today.lengthOfYear())
                        // N>1 이면 주기 시작일(미래면 오늘) 기준으로 오늘이 속한 N일 창의 마지막 날.
                        is Recurrence.EveryNDays -> {
                            // A step of one day or less gives no deadline and so no plan. Example
                            // with n = 3, anchor day A and today A+7: idx 7, (7/3)*3 = 6, plus 2
                            // gives A+8, the last day of the window A+6..A+8.
                            if (r.n <= 1) null else {
                                // A period start in the future falls back to today, so idx is
                                // never negative.
                                val anchor = task.periodStart?.takeIf { !it.isAfter(today) } ?: today
                                val idx = ChronoUnit.DAYS.between(anchor, today)
                                val len = r.n.toLong()
                                anchor.plusDays((idx / len) * len + (r.n - 1).toLong())
                            }
                        }
                        Recurrence.None -> null
                    }
                    else -> null
                }
                // 마감일까지 남은 금액을 남은 날 수(오늘 포함, 최대 1000일)로 나눈 하루 몫.
                val exam = if (deadline == null) null else {
                    val progress = task.currentProgressAmount
                    val target = task.effectiveTarget
                    // There is no plan without a positive target or while anything remains unpaid
                    // or unsaved.
                    if (target <= 0) null else {
                        val remaining = target - progress
                        if (remaining <= 0) null else {
                            // The loop counts days from today through the deadline inclusive, so a
                            // deadline two days away gives 3. The count is capped at 1000. A
                            // deadline already past leaves 0, which marks the plan overdue.
                            var daysLeft = 0
                            if (!deadline.isBefore(today)) {
                                var day = today
                                var count = 0
                                daysLeft = 1000
                                while (count <= 1000) {
                                    if (day.isAfter(deadline)) {
                                        daysLeft = count
                                        break
                                    }
                                    count++
                                    day = day.plusDays(1L)
                                }
                            }
                            // When overdue, the whole remaining amount is shown as due.
                            if (daysLeft <= 0) {
                                ExamPlan(remaining, 0, remaining, true)
                            } else {
                                // The third argument is the ceiling of remaining over daysLeft.
                                // For example, 1000 over 3 days gives (1000 + 2) / 3 = 334, so
                                // paying that each day covers the total.
                                ExamPlan(remaining, daysLeft, (remaining + daysLeft - 1) / daysLeft, false)
                            }
                        }
                    }
                }
                if (exam != null) {
                    // An overdue plan shows the remaining amount in the error colour. Otherwise
                    // the per-day share and day count are shown in the primary colour.
                    val examSub = if (exam.overdue)
                        stringResource(R.string.task_plan_overdue, "${exam.remaining}$unit")
                    else
                        stringResource(R.string.task_plan_per_day, "${exam.perDay}$unit", exam.daysLeft)
                    val examColor = if (exam.overdue) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                    Text(examSub, color = examColor, style = MaterialTheme.typography.bodySmall)
                }
                // 이전 주기에서 넘어온 부족분.
                if (task.isRecurringAmount && task.carriedShortfall > 0) {
                    Text(
                        stringResource(R.string.task_carried_in, "${task.carriedShortfall}$unit"),
                        color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.bodySmall
                    )
                }
                // 반복 과제의 누적 납입/적립 총액.
                if (task.isRecurringAmount) {
                    val carried = task.savedAmount
                    Text(
                        stringResource(if (isDebt) R.string.task_debt_total_paid else R.string.task_period_total, "$carried$unit"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
                    )
                }
                // 다음 예정일까지 남은 일수.
                task.daysUntilNext()?.let { n ->
                    val txt = when {
                        // Zero and one days get their own wording, and larger counts use the
                        // numeric form.
                        n == 0L -> stringResource(R.string.task_days_until_today)
                        n == 1L -> stringResource(R.string.task_days_until_tomorrow)
                        else -> stringResource(R.string.task_days_until, n.toInt())
                    }
                    Text(txt, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                if (task.hasInterest) {
                    // 예상 이자: 채무는 잔액 기준 연 이자, 적립은 12개월 뒤 예상 저축
                    val rate = task.annualRate.let { if (it == it.toLong().toDouble()) it.toLong().toString() else it.toString() }
                    val interestTxt = if (isDebt)
                        stringResource(R.string.task_debt_interest_year, rate, "${task.yearlyInterestOnRemaining()}$unit")
                    else
                        stringResource(R.string.task_save_projection_year, rate, "${task.projectedSavings(12)}$unit")
                    Text(interestTxt, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                }
            }
            // 진행도 막대 (목표 설정된 항목만)
            if (task.effectiveTarget > 0) {
                Spacer(Modifier.height(10.dp))
                // The progress lambda is remembered per Task instance, so a new Task object gives
                // a new reader. The indicator reads it when it draws.
                val progress = remember(task) { { task.accumulationProgress.toFloat() } }
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier.fillMaxWidth().height(8.dp).clip(CircleShape),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            }
            Spacer(Modifier.height(10.dp))
            // 하단: 진행률과 동작 버튼
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (task.effectiveTarget > 0) {
                    // The fraction is truncated and then clamped, so 0.999 shows 99% and 1.25
                    // shows 100%.
                    val percent = "${(task.accumulationProgress * 100).toInt().coerceIn(0, 100)}%"
                    Text(percent, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                }
                Spacer(Modifier.weight(1f))
                // Keyed on the entry and dialog state, so new state objects give fresh handlers.
                // The index 0 or 1 tells the two buttons apart.
                val firstAction = remember(entryState, state) { CardActionClick(entryState, state, 0) }
                OutlinedIconButton(
                    onClick = firstAction,
                    modifier = Modifier.minimumInteractiveComponentSize().size(36.dp),
                    content = ReminderPreferenceKeys.withdrawSlot as @Composable () -> Unit,
                )
                Spacer(Modifier.width(8.dp))
                // This uses the same keys as the first button, with index 1 to mark the second
                // action.
                val secondAction = remember(entryState, state) { CardActionClick(entryState, state, 1) }
                FilledTonalButton(
                    onClick = secondAction,
                    modifier = Modifier.minimumInteractiveComponentSize().height(36.dp),
                    contentPadding = PaddingValues(start = 12.dp, end = 16.dp)
                ) { ActionButtonLabel(isDebt) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.sheetContent() {
        val c = MaterialTheme.colorScheme
        val typo = MaterialTheme.typography
        // These casts undo the slot packing done by the kind 1 constructor. Selection holds habit
        // ids, while spilled holds Habit objects.
        val scrollState = subject as ScrollState
        val selectedState = state as MutableState<List<Any?>>
        val allAct = items as List<Habit>
        val spilled = text as ArrayList<Habit>
        val accept = action as (List<Habit>) -> Unit
        val fits = flag
        Column(
            Modifier.fillMaxWidth().verticalScrollbar(scrollState).verticalScroll(scrollState).navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(stringResource(R.string.hxfer_pick_title), style = typo.titleLarge)
            Text(stringResource(R.string.hxfer_pick_hint),
                color = c.onSurfaceVariant, style = typo.bodySmall)
            // The check compares only counts, so "all" means the selected list is as long as the
            // habit list.
            val allWanted = selectedState.value.size == allAct.size
            // allWanted is part of the key so the captured branch matches it. When every habit is
            // selected the list is cleared; otherwise it is replaced with every habit id.
            val toggleAll = remember(selectedState, allWanted, allAct) {
                { selectedState.value = if (allWanted) emptyList() else allAct.map { it.id } }
            }
            TextButton(onClick = toggleAll) { SelectAllLabel(allWanted) }
            allAct.forEach { h ->
                val on = h.id in selectedState.value
                // Each row's handler adds or removes that habit's id, making a new list each time
                // so the state change is seen.
                val toggleHabit = remember(selectedState, h) {
                    { checked: Boolean ->
                        selectedState.value = if (checked) selectedState.value + h.id else selectedState.value - h.id
                    }
                }
                // The whole row is toggleable with a checkbox role, and the test tag carries the
                // habit id so each row can be found on its own.
                Row(Modifier.fillMaxWidth().testTag("hxfer-pick-${h.id}")
                    .toggleable(value = on, role = Role.Checkbox, onValueChange = toggleHabit)
                    .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // With a null handler the checkbox only shows state, and clicks go to the
                    // row's toggleable.
                    Checkbox(checked = h.id in selectedState.value, onCheckedChange = null)
                    HabitCard(h, Modifier.padding(start = 12.dp).weight(1f))
                }
            }
            // The note appears when any habit in spilled has a visibility other than NORMAL.
            if (spilled.any { it.visibility != Visibility.NORMAL }) {
                Text(stringResource(R.string.xfer_visibility_note),
                    color = c.onSurfaceVariant, style = typo.bodySmall)
            }
            // When the transfer does not fit, an error line is shown and the button below is
            // disabled.
            if (!fits) Text(stringResource(R.string.hxfer_too_big), color = c.error, style = typo.bodyMedium)
            Spacer(Modifier.height(4.dp))
            // Confirming passes the spilled list to the callback. The lambda is rebuilt when
            // either one changes.
            val doAccept = remember(accept, spilled) { { accept(spilled) } }
            // The button is enabled only when spilled is not empty and fits is true.
            Button(onClick = doAccept, modifier = Modifier.fillMaxWidth(), enabled = spilled.isNotEmpty() && fits) {
                ImportButtonLabel(2, spilled)(this)
            }
        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Kind 0 draws the card, and any other value draws the sheet.
        when (kind) {
            0 -> scope.cardContent()
            else -> scope.sheetContent()
        }
    }
}
