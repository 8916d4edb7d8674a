package app.challenges

import A2.f_2
import B.A0_2
import B.A_2
import androidx.compose.foundation.layout.ColumnScope as D_2
import androidx.compose.foundation.layout.FlowRowScope as b0_2
import B.w0_2
import androidx.compose.foundation.layout.RowScope as z0_2
import T.C0_2
import T.E0
import T.F5_2
import T.J2_2
import T.W2_2
import T.j4_2
import T.k6_2
import T.l6_2
import T.t0_2
import T.u_2
import androidx.compose.runtime.State as P0_2
import androidx.compose.runtime.MutableState as X_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.runtime.ComposerImpl as q_2
import W0.C_2
import X.F_2
import Z1.I_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.glance.appwidget.CornerRadiusKt
import callbacks.CallbackLambda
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
import app.schedule.ActionRunner
import components.ColorContent
import components.MenuItem
import app.challenges.ActionLambda
import filters.FilterSingletons
import filters.FilterState
import filters.StatusLabel
import filters.TodayViewModel
import app.group.viewmodel.BetActionRunner
import groups.GroupLabel
import groups.GroupSingletons
import app.group.viewmodel.GroupViewModel2
import groups.MetricLabel
import habits.CheckedLambda
import handlers.StateLambda
import handlers.VoteLambda
import labels.TextLabel
import menus.MenuSingletons
import options.Option
import app.markdown.StringCallbackAction
import p0.N_2
import p0.V_2
import p0.t_2
import progress.ProgressLabel
import app.util.K_2
import app.settings.ui.LabelText
import app.settings.ui.SettingsViewModel
import summary.PeriodLambda
import summary.SummaryChips
import app.summary.SummaryPeriod
import summary.SummaryState
import app.summary.SummaryViewModel
import tasks.TaskFormUtils
import timer.TimerStatus
import timer.TimerViewModel
import app.habit.ui.ScheduleItem
import today.TimelineLambda
import today.TodayNotice
import app.habit.ui.TodaySharedHabit
import today.TodaySingletons
import androidx.compose.animation.AnimatedVisibilityScope as p_2
import widget.WidgetTask
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Composable content blocks; [kind] selects which one [invoke] renders. */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val holder: Any?,
) : kotlin.Function3<Any?, m_2, Int, Unit> {

    private fun renderNoteCard(scope: D_2, composer: m_2, changed: Int) {
        // The early return needs bit 0x10 set, bit 0x01 clear and C() true. Changed 0x10 may
        // return here, while 0x11 or 0x00 always render. Every block in this file opens with this
        // test except renderNoteInput, which uses its own mask, and renderAnimatedSection, which
        // has no test.
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val baseModifier = i0.n_2.a
        val paddedModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 14f, 12f)
        val columnPolicy = A_2.a(B.m_2.c, i0.b_2.p, composer, 0)
        val composerImpl = composer as q_2
        // Layout node: create or reuse it, then set measure policy, locals, key hash and modifier
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = i0.a_2.d(composer, paddedModifier)
        val constructor = H0.j.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = H0.j.f
        W.d_2.d0(setMeasurePolicy, composer, columnPolicy)
        val setLocalMap = H0.j.e
        W.d_2.d0(setLocalMap, composer, localMap)
        val setKeyHash = H0.j.g
        if (composerImpl.O || composerImpl.L() != keyHash) {
            I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = H0.j.d
        W.d_2.d0(setModifier, composer, materialized)
        val centerVertically = i0.b_2.k
        val horizontalStart = B.m_2.a
        val titleRowPolicy = w0_2.b(horizontalStart, centerVertically, composer, 48)
        val titleRowKeyHash = composerImpl.P
        val titleRowLocalMap = composerImpl.m()
        val titleRowModifier = i0.a_2.d(composer, baseModifier)
        // Same create-or-reuse order as the outer node: a0, then l or j0, measure policy, locals,
        // the key hash only when O is set or L() differs, and the modifier last. Every nested node
        // here follows this order and is closed by exactly one p(true).
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(setMeasurePolicy, composer, titleRowPolicy)
        W.d_2.d0(setLocalMap, composer, titleRowLocalMap)
        if (composerImpl.O || composerImpl.L() != titleRowKeyHash) {
            I_2.q(titleRowKeyHash, composerImpl, titleRowKeyHash, setKeyHash)
        }
        W.d_2.d0(setModifier, composer, titleRowModifier)
        val rowScope = A0_2.a
        val spacing = 8f
        val dotModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, spacing, 0.0f, 11), 10f)
        val note = payload as Note
        // The dot colour comes from the note's own hex value. The 10f size and the 8f end padding
        // keep it clear of the title.
        val noteColor = N_2.e(note.color.hex)
        val circle = I.e_2.a
        val dotBackground = androidx.compose.foundation.a_2.b(dotModifier, noteColor, circle)
        val colorSchemeLocal = E0.a
        B.t_2.a(W5.b_2.W(dotBackground, 1f, t_2.b((composerImpl.k(colorSchemeLocal) as C0_2).A, 0.5f), circle),
            composer, 0)
        // This W and the p(false) after the title lookup form one pair. Every W in this file is
        // matched by a p(false) before the next sibling.
        composerImpl.W(-1912945045)
        val title = note.title
        // isBlank means a whitespace-only title also falls back to note_untitled. The preview
        // below follows the same rule with note_no_text.
        val titleText = if (title.isBlank()) K_2.e0(composer, R.string.note_untitled) else title
        composerImpl.p(false)
        val typography = l6_2.a
        val titleStyle = (composerImpl.k(typography) as k6_2).h
        val bold = V0.z_2.g
        F5_2.b(titleText, rowScope.a(baseModifier, 1.0f, true), 0L, 0L, null, bold, null, 0L, null, null, 0L, 2,
            false, 1, 0, null, titleStyle, composer, 196608, 3120, 55260)
        composerImpl.W(-1912933213)
        if (note.pinned) {
            var pinIcon = N5.a_2.g
            if (pinIcon == null) {
                val builder = v0.e_2("Rounded.PushPin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = V_2(t_2.b)
                val path = B.N_2.d(19.0f, 12.87f)
                path.i(0.0f, -0.47f, -0.34f, -0.85f, -0.8f, -0.98f)
                path.h(16.93f, 11.54f, 16.0f, 10.38f, 16.0f, 9.0f)
                path.r(4.0f)
                path.m(1.0f, 0.0f)
                path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.i(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.j(7.0f)
                path.h(6.45f, 2.0f, 6.0f, 2.45f, 6.0f, 3.0f)
                path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.m(1.0f, 0.0f)
                path.s(5.0f)
                path.i(0.0f, 1.38f, -0.93f, 2.54f, -2.2f, 2.89f)
                path.h(5.34f, 12.02f, 5.0f, 12.4f, 5.0f, 12.87f)
                path.r(13.0f)
                path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.k(4.98f)
                path.l(11.0f, 21.0f)
                path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.m(-0.02f, -7.0f)
                path.j(18.0f)
                path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.r(12.87f)
                path.g()
                v0.e_2.a(builder, path.a, 1, fill)
                pinIcon = builder.b()
                // Built once and cached for later compositions
                N5.a_2.g = pinIcon
            }
            // The icon's description is notes_pinned, and it is placed 6f after the title.
            val pinnedLabel = K_2.e0(composer, R.string.notes_pinned)
            val tint = (composerImpl.k(colorSchemeLocal) as C0_2).a
            J2_2.a(pinIcon, pinnedLabel, androidx.compose.foundation.layout.a_2.o(baseModifier, 6f, 0.0f, 0.0f, 0.0f, 14),
                tint, composer, 384, 0)
        }
        composerImpl.p(false)
        // This p(true) closes the title row node opened above.
        composerImpl.p(true)
        B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 2f))
        val dateRowPolicy = w0_2.b(horizontalStart, i0.b_2.j, composer, 0)
        val dateRowKeyHash = composerImpl.P
        val dateRowLocalMap = composerImpl.m()
        val dateRowModifier = i0.a_2.d(composer, baseModifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(setMeasurePolicy, composer, dateRowPolicy)
        W.d_2.d0(setLocalMap, composer, dateRowLocalMap)
        if (composerImpl.O || composerImpl.L() != dateRowKeyHash) {
            I_2.q(dateRowKeyHash, composerImpl, dateRowKeyHash, setKeyHash)
        }
        W.d_2.d0(setModifier, composer, dateRowModifier)
        // For this kind, holder must be a Pair ordered as (time formatter, date formatter). The
        // first formats the full updatedAt, the second only its date part. Swapping them swaps
        // what a today note and an older note display.
        val formatters = holder as Pair<*, *>
        val timeFormatter = formatters.first as DateTimeFormatter
        val dateFormatter = formatters.second as DateTimeFormatter
        // Time only for notes edited today, otherwise the date
        val updated: String
        // LocalDate.now() is read on every render in the default zone. A note edited at 23:50
        // therefore shows its time until the day changes, and its date from the next render that
        // reaches this line. For example, an edit today at 09:15 is formatted with timeFormatter,
        // and an edit yesterday with dateFormatter applied to the date only.
        if (note.updatedAt.toLocalDate() == LocalDate.now()) {
            updated = note.updatedAt.format(timeFormatter)
        } else {
            updated = note.updatedAt.toLocalDate().format(dateFormatter)
        }
        val dateStyle = (composerImpl.k(typography) as k6_2).l
        F5_2.b(updated, null, (composerImpl.k(colorSchemeLocal) as C0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, dateStyle, composer, 0, 0, 65530)
        B.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(baseModifier, spacing))
        composerImpl.W(-1912908086)
        val preview = note.preview
        val previewText = if (preview.isBlank()) K_2.e0(composer, R.string.note_no_text) else preview
        composerImpl.p(false)
        val previewStyle = (composerImpl.k(typography) as k6_2).l
        F5_2.b(previewText, null, (composerImpl.k(colorSchemeLocal) as C0_2).s, 0L, null, null, null, 0L, null, null,
            0L, 2, false, 1, 0, null, previewStyle, composer, 0, 3120, 55290)
        // These close the date row and then the outer column, in that order.
        composerImpl.p(true)
        composerImpl.p(true)
    }

    private fun renderTabChips(flowRowScope: b0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        for (status in TimerStatus.all) {
            val state: P0_2 = holder as X_2
            // Selection compares the holder state's value with each status, and chips follow
            // TimerStatus.all order.
            val selected = state.value as TimerStatus == status
            val composerImpl = composer as q_2
            composerImpl.W(-1576483756)
            val statusChanged = composerImpl.f(status)
            val viewModel = payload as TimerViewModel
            // The callback is rebuilt when the status or the view model changes. state is captured
            // on build but is not a dependency.
            val changedDeps = statusChanged or composerImpl.h(viewModel)
            var onClickValue = composerImpl.L()
            if (changedDeps || onClickValue === W.l_2.a) {
                onClickValue = ActionLambda(status, viewModel, state, 20)
                composerImpl.g0(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.p(false)
            t0_2.c(selected, onClick, e0.c_2.c(721570314, StatusLabel(status, 1), composerImpl), null, false, null,
                null, null, null, null, null, null, composerImpl, 384, 0, 4088)
        }
    }

    private fun renderViewModeChips(flowRowScope: b0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val sumState: P0_2 = holder as X_2
        // Day
        val isDay = (sumState.value as SummaryState).period == SummaryPeriod.DAY
        val composerImpl = composer as q_2
        composerImpl.W(1788639149)
        val vm = payload as SummaryViewModel
        val dayChanged = composerImpl.h(vm)
        var dayValue = composerImpl.L()
        val empty = W.l_2.a
        if (dayChanged || dayValue === empty) {
            // PeriodLambda index 0, 1 and 2 go with day, week and month as paired here. Each
            // callback is rebuilt only when h(vm) is true or nothing is stored yet.
            dayValue = PeriodLambda(vm, 0)
            composerImpl.g0(dayValue)
        }
        val onDay = dayValue as () -> Unit
        composerImpl.p(false)
        t0_2.c(isDay, onDay, SummaryChips.dayLabel, null, false, null, null, null, null, null, null, null,
            composerImpl, 384, 0, 4088)
        // Week
        val isWeek = (sumState.value as SummaryState).period == SummaryPeriod.WEEK
        composerImpl.W(1788648334)
        val weekChanged = composerImpl.h(vm)
        var weekValue = composerImpl.L()
        if (weekChanged || weekValue === empty) {
            weekValue = PeriodLambda(vm, 1)
            composerImpl.g0(weekValue)
        }
        val onWeek = weekValue as () -> Unit
        composerImpl.p(false)
        t0_2.c(isWeek, onWeek, SummaryChips.weekLabel, null, false, null, null, null, null, null, null, null,
            composerImpl, 384, 0, 4088)
        // Month
        val isMonth = (sumState.value as SummaryState).period == SummaryPeriod.MONTH
        composerImpl.W(1788657615)
        val monthChanged = composerImpl.h(vm)
        var monthValue = composerImpl.L()
        if (monthChanged || monthValue === empty) {
            monthValue = PeriodLambda(vm, 2)
            composerImpl.g0(monthValue)
        }
        val onMonth = monthValue as () -> Unit
        composerImpl.p(false)
        t0_2.c(isMonth, onMonth, SummaryChips.monthLabel, null, false, null, null, null, null, null, null, null,
            composerImpl, 384, 0, 4088)
    }

    private fun renderTimelinePlacing(scope: D_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val rowModifier = androidx.compose.foundation.layout.a_2.o(i0.n_2.a, 12f, 0.0f, 4f, 0.0f, 10)
        val centerVertically = i0.b_2.k
        val rowPolicy = w0_2.b(B.m_2.a, centerVertically, composer, 48)
        val composerImpl = composer as q_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = i0.a_2.d(composer, rowModifier)
        val constructor = H0.j.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(H0.j.f, composer, rowPolicy)
        W.d_2.d0(H0.j.e, composer, localMap)
        val setKeyHash = H0.j.g
        if (composerImpl.O || composerImpl.L() != keyHash) {
            I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        W.d_2.d0(H0.j.d, composer, materialized)
        // payload must be a ScheduleItem, and its time() fills the single placeholder of
        // today_timeline_placing.
        val text = K_2.d0(R.string.today_timeline_placing, arrayOf<Any?>((payload as ScheduleItem).time()), composer)
        val typography = l6_2.a
        val style = (composerImpl.k(typography) as k6_2).l
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        F5_2.b(text, LayoutWeightElement(K_2.w(1.0f, Float.MAX_VALUE), false), 0L, 0L, null, null, null, 0L, null,
            null, 0L, 2, false, 2, 0, null, style, composer, 0, 3120, 55292)
        composerImpl.W(713116529)
        val state = holder as X_2
        val stateChanged = composerImpl.f(state)
        var onClickValue = composerImpl.L()
        // The callback is rebuilt only when f(state) is true or nothing is stored yet.
        if (stateChanged || onClickValue === W.l_2.a) {
            onClickValue = TimelineLambda(state, 0)
            composerImpl.g0(onClickValue)
        }
        val onClick = onClickValue as () -> Unit
        composerImpl.p(false)
        W2_2.l(onClick, null, false, null, null, null, null, null, null, TodaySingletons.placeLabel, composer,
            805306368, 510)
        composerImpl.p(true)
    }

    private fun renderAnimatedSection(scope: p_2, composer: m_2, changed: Int) {
        // There is no early-return test here, so this block renders on every call. payload must be
        // a TodayNotice and holder a () -> Unit.
        val center = i0.b_2.e
        val boxModifier = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.layout.c_2.d(i0.n_2.a, 1.0f), 0.0f, 0.0f, 0.0f, 6f, 7)
        val boxPolicy = B.t_2.e(center, false)
        val composerImpl = composer as q_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = i0.a_2.d(composer, boxModifier)
        val constructor = H0.j.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(H0.j.f, composer, boxPolicy)
        W.d_2.d0(H0.j.e, composer, localMap)
        val setKeyHash = H0.j.g
        if (composerImpl.O || composerImpl.L() != keyHash) {
            I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        W.d_2.d0(H0.j.d, composer, materialized)
        s2.t_2.a(true, (payload as TodayNotice).content, holder as () -> Unit, null, composer, 6)
        composerImpl.p(true)
    }

    private fun renderSaveButtonLabel(scope: z0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val taskToEdit = payload as Task?
        val composerImpl = composer as q_2
        // Precedence: an existing task always gets task_save, even when it is shared.
        // TaskFormUtils.isShared is checked only for new tasks, choosing task_create_shared over
        // task_create.
        val label = when {
            taskToEdit != null -> B.N_2.j(composerImpl, -1432835257, R.string.task_save, composerImpl, false)
            TaskFormUtils.isShared(holder as X_2) ->
                B.N_2.j(composerImpl, -1432832336, R.string.task_create_shared, composerImpl, false)
            else -> B.N_2.j(composerImpl, -1432829463, R.string.task_create, composerImpl, false)
        }
        F5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
            131070)
    }

    private fun renderFontChips(flowRowScope: b0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val vm = payload as SettingsViewModel
        val fonts = vm.fontOptions
        (fonts).forEach { (value, label) ->
            val selected = ((holder as X_2).value as AppSettings).font == value
            val composerImpl = composer as q_2
            composerImpl.W(-71891663)
            // The callback is rebuilt when vm or value changes. label goes only into LabelText, so
            // a label change alone reuses the stored onClick.
            val changedDeps = composerImpl.h(vm) or composerImpl.f(value)
            var onClickValue = composerImpl.L()
            if (changedDeps || onClickValue === W.l_2.a) {
                onClickValue = ActionRunner(21, vm, value)
                composerImpl.g0(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.p(false)
            t0_2.c(selected, onClick, e0.c_2.c(-934256212, LabelText(value, label, 0), composerImpl), null, false,
                null, null, null, null, null, null, null, composerImpl, 384, 0, 4088)
        }
    }

    private fun renderHeaderStyleChips(flowRowScope: b0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        // Only STANDARD and FOX get chips, in entries order, and other styles never appear. A null
        // payload, or a saved style outside these two, leaves every chip unselected.
        TodayHeaderStyle.entries.filter { it == TodayHeaderStyle.STANDARD || it == TodayHeaderStyle.FOX }.forEach { style ->
            val on = payload as TodayHeaderStyle? == style
            val composerImpl = composer as q_2
            composerImpl.W(-1285624737)
            val vmRef = holder as SettingsViewModel
            // The callback is rebuilt when the view model or the style changes. ActionRunner(20,
            // ...) receives both.
            val changedDeps = composerImpl.h(vmRef) or composerImpl.f(style)
            var onClickValue = composerImpl.L()
            if (changedDeps || onClickValue === W.l_2.a) {
                onClickValue = ActionRunner(20, vmRef, style)
                composerImpl.g0(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.p(false)
            t0_2.c(on, onClick, e0.c_2.c(-10294387, ColorContent(style, 12), composerImpl), null, false, null, null,
                null, null, null, null, null, composerImpl, 384, 0, 4088)
        }
    }

    private fun renderCategoryChips(flowRowScope: b0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val composerImpl = composer as q_2
        // This outer W is closed by the p(false) after the loop, before the toggle chip. Each
        // category chip also opens and closes its own W/p(false) pair.
        composerImpl.W(1989957229)
        val empty = W.l_2.a
        val state: P0_2 = holder as X_2
        val vm = payload as TodayViewModel
        for (category in TimerStatus.all) {
            // One chip per TimerStatus.all entry, in list order. The chip is on when
            // FilterState.status equals that entry.
            val on = (state.value as FilterState).status == category
            composerImpl.W(1941361943)
            val changedDeps = composerImpl.h(vm) or composerImpl.f(category)
            var onClickValue = composerImpl.L()
            if (changedDeps || onClickValue === empty) {
                onClickValue = ActionRunner(12, vm, category)
                composerImpl.g0(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.p(false)
            t0_2.c(on, onClick, e0.c_2.c(-2114877297, StatusLabel(category, 0), composerImpl), null, false, null,
                null, null, null, null, null, null, composerImpl, 384, 0, 4088)
        }
        composerImpl.p(false)
        val toggled = (state.value as FilterState).toggled
        composerImpl.W(1989970263)
        val vmChanged = composerImpl.h(vm)
        var onToggleValue = composerImpl.L()
        // The toggle chip's callback, CallbackLambda(vm, 6), is rebuilt only when h(vm) is true.
        // Its selected state comes from FilterState.toggled, not from status.
        if (vmChanged || onToggleValue === empty) {
            onToggleValue = CallbackLambda(vm, 6)
            composerImpl.g0(onToggleValue)
        }
        val onToggle = onToggleValue as () -> Unit
        composerImpl.p(false)
        t0_2.c(toggled, onToggle, FilterSingletons.toggleLabel, null, false, null, null, null, null, null, null, null,
            composerImpl, 384, 0, 4088)
    }

    private fun renderNoteInput(innerLambda: (m_2, Int) -> Unit, composer: m_2, changed: Int) {
        var s = changed
        // The 0x6 bits of changed are filled in only when the caller left them zero: 0x4 when
        // h(innerLambda) is true, 0x2 otherwise. For example, changed 0x10 with h false gives s =
        // 0x12, which can take the early return below. With h true, s = 0x14, whose 0x13 bits are
        // 0x10, so the content renders.
        if ((changed and 0x6) == 0) {
            s = s or if ((composer as q_2).h(innerLambda)) 0x4 else 0x2
        }
        if ((s and 0x13) == 0x12 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val composerImpl = composer as q_2
        composerImpl.W(-1644770567)
        // Placeholder only while the field is empty
        if (((holder as X_2).value as C_2).a.a.length == 0) {
            // The test is on length, not isBlank, so a field holding only spaces shows no
            // placeholder.
            val placeholder = K_2.e0(composerImpl, R.string.notes_placeholder)
            val style = (composerImpl.k(l6_2.a) as k6_2).j
            F5_2.b(placeholder, null, (payload as C0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, composerImpl, 0, 0, 65530)
        }
        composerImpl.p(false)
        // innerLambda gets only bits 0x2, 0x4 and 0x8 of s. With s = 0x14 it receives 0x4.
        innerLambda(composerImpl, s and 0xe)
    }

    private fun renderOptionChips(flowRowScope: b0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        // payload must be an ArrayList of (value, label) pairs. value is passed to the callback
        // and label is shown.
        val options = payload as ArrayList<Pair<String, String>>
        options.forEach { option ->
            val value = option.first
            val label = option.second
            val composerImpl = composer as q_2
            composerImpl.W(-716064550)
            val onSelect = holder as Function1<*, *>
            // The callback is rebuilt when onSelect or value changes. label goes only into
            // TextLabel, so a label change alone reuses onClick. These chips go through t0_2.a,
            // which is given no selected flag.
            val changedDeps = composerImpl.f(onSelect) or composerImpl.f(value)
            var onClickValue = composerImpl.L()
            if (changedDeps || onClickValue === W.l_2.a) {
                onClickValue = StringCallbackAction(3, value, onSelect)
                composerImpl.g0(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            composerImpl.p(false)
            t0_2.a(onClick, e0.c_2.c(338975584, TextLabel(label, 11), composerImpl), null, false, null, null, null,
                null, null, null, null, composerImpl, 48, 0, 2044)
        }
    }

    private fun renderDropdownItems(menuScope: D_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val items = payload as List<*>
        // An empty list renders a single emptyLabel item wired to holder. A non-empty list renders
        // one item per Option. Every item, including the empty one, gets the same holder callback
        // with no per-item argument.
        if (items.isEmpty()) {
            val composerImpl = composer as q_2
            composerImpl.W(405831558)
            u_2.b(MenuSingletons.emptyLabel, holder as () -> Unit, null, null, null, false, null, null, null,
                composerImpl, 6, 508)
            composerImpl.p(false)
        } else {
            val composerImpl = composer as q_2
            composerImpl.W(405981133)
            // The list is cast to List<Option>, so any other element type fails inside this loop.
            for (item in items as List<Option>) {
                u_2.b(e0.c_2.c(358395861, ColorContent(item, 6), composerImpl), holder as () -> Unit, null, null,
                    null, false, null, null, null, composerImpl, 6, 508)
            }
            composerImpl.p(false)
        }
    }

    private fun renderSharedBadgeCard(scope: D_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            composer.P()
            return
        }
        val baseModifier = i0.n_2.a
        val rowModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), 16f)
        val centerVertically = i0.b_2.k
        val horizontalStart = B.m_2.a
        val rowPolicy = w0_2.b(horizontalStart, centerVertically, composer, 48)
        val composerImpl = composer as q_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = i0.a_2.d(composer, rowModifier)
        val constructor = H0.j.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = H0.j.f
        W.d_2.d0(setMeasurePolicy, composer, rowPolicy)
        val setLocalMap = H0.j.e
        W.d_2.d0(setLocalMap, composer, localMap)
        val setKeyHash = H0.j.g
        if (composerImpl.O || composerImpl.L() != keyHash) {
            I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = H0.j.d
        W.d_2.d0(setModifier, composer, materialized)
        val rowScope = A0_2.a
        val iconBoxModifier = androidx.compose.foundation.layout.c_2.n(baseModifier, 44f)
        val colorSchemeLocal = E0.a
        val iconBoxBackground = androidx.compose.foundation.a_2.b(iconBoxModifier,
            t_2.b((composerImpl.k(colorSchemeLocal) as C0_2).a, 0.18f), I.e_2.a)
        val boxPolicy = B.t_2.e(i0.b_2.e, false)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.m()
        val boxModifier = i0.a_2.d(composer, iconBoxBackground)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(setMeasurePolicy, composer, boxPolicy)
        W.d_2.d0(setLocalMap, composer, boxLocalMap)
        if (composerImpl.O || composerImpl.L() != boxKeyHash) {
            I_2.q(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        W.d_2.d0(setModifier, composer, boxModifier)
        val badge = payload as TodaySharedHabit
        val emoji = badge.habit.emoji
        // A blank emoji falls back to a fixed character, while a non-blank one is shown as given.
        // Either way it is drawn at size 22 inside the 44f circle.
        F5_2.b(if (emoji.isBlank()) "\ud83e\udd1d" else emoji, null, 0L, X.s_2.z(22), null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
        composerImpl.p(true)
        B.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(baseModifier, 12f))
        val textColumnModifier = rowScope.a(baseModifier, 1.0f, true)
        val columnPolicy = A_2.a(B.m_2.c, i0.b_2.p, composer, 0)
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.m()
        val columnModifier = i0.a_2.d(composer, textColumnModifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(setMeasurePolicy, composer, columnPolicy)
        W.d_2.d0(setLocalMap, composer, columnLocalMap)
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
            I_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        W.d_2.d0(setModifier, composer, columnModifier)
        val title = badge.habit.title
        val typography = l6_2.a
        val titleStyle = (composerImpl.k(typography) as k6_2).h
        val titleColor: Long
        // The title uses colour s when doneByMe is true and q otherwise.
        if (badge.doneByMe) {
            composerImpl.W(-954202440)
            titleColor = (composerImpl.k(colorSchemeLocal) as C0_2).s
            composerImpl.p(false)
        } else {
            composerImpl.W(-954107425)
            titleColor = (composerImpl.k(colorSchemeLocal) as C0_2).q
            composerImpl.p(false)
        }
        F5_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
            composer, 0, 0, 65530)
        val badgeRowPolicy = w0_2.b(horizontalStart, centerVertically, composer, 48)
        val badgeRowKeyHash = composerImpl.P
        val badgeRowLocalMap = composerImpl.m()
        val badgeRowModifier = i0.a_2.d(composer, baseModifier)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.j0()
        }
        W.d_2.d0(setMeasurePolicy, composer, badgeRowPolicy)
        W.d_2.d0(setLocalMap, composer, badgeRowLocalMap)
        if (composerImpl.O || composerImpl.L() != badgeRowKeyHash) {
            I_2.q(badgeRowKeyHash, composerImpl, badgeRowKeyHash, setKeyHash)
        }
        W.d_2.d0(setModifier, composer, badgeRowModifier)
        val groupIcon = w6.l_2.C()
        val accent = (composerImpl.k(colorSchemeLocal) as C0_2).a
        J2_2.a(groupIcon, null, androidx.compose.foundation.layout.c_2.n(baseModifier, 14f), accent, composer, 432, 0)
        B.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(baseModifier, 4f))
        // The argument order must match the placeholders of today_shared_badge: group name, done
        // count, then total members. For example, ("Runners", 2, 5).
        val badgeArgs = arrayOfNulls<Any>(3)
        val doneCount = badge.doneCount
        val totalMembers = badge.totalMembers
        badgeArgs[0] = badge.groupName
        badgeArgs[1] = doneCount
        badgeArgs[2] = totalMembers
        val badgeText = K_2.d0(R.string.today_shared_badge, badgeArgs, composer)
        val badgeStyle = (composerImpl.k(typography) as k6_2).l
        F5_2.b(badgeText, null, (composerImpl.k(colorSchemeLocal) as C0_2).a, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, badgeStyle, composer, 0, 0, 65530)
        // These close the badge row and then the text column. The p(true) at the end of the method
        // closes the outer row.
        composerImpl.p(true)
        composerImpl.p(true)
        B.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(baseModifier, 8f))
        composerImpl.W(-433827937)
        val onToggle = holder as () -> Unit
        val toggleChanged = composerImpl.f(onToggle)
        var onCheckedValue = composerImpl.L()
        if (toggleChanged || onCheckedValue === W.l_2.a) {
            // The checkbox shows doneByMe, and its Boolean goes to CheckedLambda wrapping
            // onToggle. The wrapper is rebuilt only when f(onToggle) is true.
            onCheckedValue = CheckedLambda(onToggle, 5)
            composerImpl.g0(onCheckedValue)
        }
        val onCheckedChange = onCheckedValue as (Boolean) -> Unit
        composerImpl.p(false)
        T.b0_2.a(badge.doneByMe, onCheckedChange, null, false, null, null, composer, 0, 60)
        composerImpl.p(true)
    }

    /**
     * Entry point. kind picks the block, and payload and holder are cast with as only inside the
     * chosen branch, so each kind expects its own types and a wrong type throws ClassCastException
     * only when that branch runs. Kinds 0 to 6 render inline and 7 to 19 go to the private
     * methods. Any other value, negative ones included, falls to the widget row at the end.
     */
    override fun invoke(scope: Any?, composer: m_2, changed: Int) {
        val rowScope = A0_2.a
        val baseModifier = i0.n_2.a
        val empty = W.l_2.a
        when (kind) {
            0 -> {
                val cardScope = scope as D_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, 16f)
                val verticalArrangement = B.m_2.c
                val startAlignment = i0.b_2.p
                val columnPolicy = A_2.a(verticalArrangement, startAlignment, composer, 0)
                val composerImpl = composer as q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.d(composer, paddedModifier)
                val constructor = H0.j.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = H0.j.f
                W.d_2.d0(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = H0.j.e
                W.d_2.d0(setLocalMap, composer, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = H0.j.d
                W.d_2.d0(setModifier, composer, materialized)
                val centerVertically = i0.b_2.k
                val horizontalStart = B.m_2.a
                val headerRowPolicy = w0_2.b(horizontalStart, centerVertically, composer, 48)
                val headerKeyHash = composerImpl.P
                val headerLocalMap = composerImpl.m()
                val headerModifier = i0.a_2.d(composer, baseModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(setMeasurePolicy, composer, headerRowPolicy)
                W.d_2.d0(setLocalMap, composer, headerLocalMap)
                if (composerImpl.O || composerImpl.L() != headerKeyHash) {
                    I_2.q(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                W.d_2.d0(setModifier, composer, headerModifier)
                // payload must be a ChallengeProgress and holder the () -> Unit for the footer
                // button.
                val challenge = payload as ChallengeProgress
                F5_2.b(challenge.template.emoji, null, 0L, X.s_2.z(26), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3072, 0, 131062)
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.r(baseModifier, 10f))
                val titleColumnModifier = rowScope.a(baseModifier, 1.0f, true)
                val titleColumnPolicy = A_2.a(verticalArrangement, startAlignment, composer, 0)
                val titleKeyHash = composerImpl.P
                val titleLocalMap = composerImpl.m()
                val titleModifier = i0.a_2.d(composer, titleColumnModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(setMeasurePolicy, composer, titleColumnPolicy)
                W.d_2.d0(setLocalMap, composer, titleLocalMap)
                if (composerImpl.O || composerImpl.L() != titleKeyHash) {
                    I_2.q(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
                }
                W.d_2.d0(setModifier, composer, titleModifier)
                val template = challenge.template
                val title = K_2.e0(composer, template.titleRes)
                val typography = l6_2.a
                F5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typography) as k6_2).h, composer, 0, 0, 65534)
                val completed = challenge.completed
                // Precedence: completed wins over timeUp, and daysLeft is shown only when neither
                // holds. It fills the single placeholder of ch_days_left. The crown below depends
                // on completed alone.
                val status: String
                if (completed) {
                    composerImpl.W(-623086979)
                    status = K_2.e0(composer, R.string.ch_completed)
                    composerImpl.p(false)
                } else if (challenge.timeUp) {
                    composerImpl.W(-623083845)
                    status = K_2.e0(composer, R.string.ch_time_up)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(-623081076)
                    status = K_2.d0(R.string.ch_days_left, arrayOf<Any?>(challenge.daysLeft), composer)
                    composerImpl.p(false)
                }
                val statusStyle = (composerImpl.k(typography) as k6_2).l
                val colorSchemeLocal = E0.a
                F5_2.b(status, null, (composerImpl.k(colorSchemeLocal) as C0_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
                composerImpl.p(true)
                // This W/p(false) pair wraps the optional crown, so the group is opened and closed
                // whether or not it shows.
                composerImpl.W(1505993912)
                if (completed) {
                    F5_2.b("\ud83d\udc51", null, 0L, X.s_2.z(24), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3078, 0, 131062)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 12f))
                composerImpl.W(-326129193)
                // The progress value reaches j4_2 as a lambda, not a number. It is rebuilt only
                // when h(challenge) is true or the stored value is the sentinel.
                val challengeChanged = composerImpl.h(challenge)
                var fractionValue = composerImpl.L()
                if (challengeChanged || fractionValue === empty) {
                    fractionValue = CallbackLambda(challenge, 4)
                    composerImpl.g0(fractionValue)
                }
                val progressFraction = fractionValue as () -> Float
                composerImpl.p(false)
                j4_2.b(progressFraction,
                    F_2.s(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(baseModifier,
                        1.0f), 8f), I.e_2.a), 0L, 0L, 0, 0.0f, null, composer, 0, 124)
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 6f))
                val footerRowPolicy = w0_2.b(horizontalStart, centerVertically, composer, 48)
                val footerKeyHash = composerImpl.P
                val footerLocalMap = composerImpl.m()
                val footerModifier = i0.a_2.d(composer, baseModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(setMeasurePolicy, composer, footerRowPolicy)
                W.d_2.d0(setLocalMap, composer, footerLocalMap)
                if (composerImpl.O || composerImpl.L() != footerKeyHash) {
                    I_2.q(footerKeyHash, composerImpl, footerKeyHash, setKeyHash)
                }
                W.d_2.d0(setModifier, composer, footerModifier)
                val target = template.target
                // Built as plain text with no clamping. Current 3 and target 10 give "3 / 10", and
                // current 12 with target 10 gives "12 / 10".
                val count = "${challenge.current} / $target"
                val countStyle = (composerImpl.k(typography) as k6_2).l
                val countColor = (composerImpl.k(colorSchemeLocal) as C0_2).s
                F5_2.b(count, rowScope.a(baseModifier, 1.0f, true), countColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, countStyle, composer, 0, 0, 65528)
                // The footer button label is built from the challenge through
                // ProgressLabel(challenge, 1). Its click is holder itself, used without caching.
                val buttonLabel = e0.c_2.c(-654746656, ProgressLabel(challenge, 1), composer)
                W2_2.l(holder as () -> Unit, null, false, null, null, null, null, null, null, buttonLabel, composer,
                    805306368, 510)
                composerImpl.p(true)
                composerImpl.p(true)
                return
            }
            1 -> {
                val menuScope = scope as D_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                // Items are split with their order kept. Primary items render first, then the
                // divider if both lists are non-empty, then secondary items. Every element must be
                // a MenuItem.
                val items = payload as Iterable<*>
                val secondaryItems = ArrayList<MenuItem>()
                val primaryItems = ArrayList<MenuItem>()
                for (item in items) {
                    val menuItem = item as MenuItem
                    if (menuItem.secondary) {
                        secondaryItems.add(menuItem)
                        continue
                    }
                    primaryItems.add(menuItem)
                }
                val composerImpl = composer as q_2
                composerImpl.W(-234243986)
                val menuState = holder as X_2
                for (menuItem in primaryItems) {
                    composerImpl.W(982718345)
                    var dismissValue = composerImpl.L()
                    // This callback is built only when L() returns the sentinel, with no
                    // dependency check. It stays bound to the menuState it was first built with,
                    // even if holder later changes. The secondary loop below follows the same
                    // rule.
                    if (dismissValue === empty) {
                        dismissValue = StateLambda(menuState, 14)
                        composerImpl.g0(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    composerImpl.p(false)
                    N5.a_2.f(menuItem, onDismiss, composerImpl, 48)
                }
                composerImpl.p(false)
                composerImpl.W(-234241634)
                // Divider only between two non-empty groups
                if (!secondaryItems.isEmpty() && !primaryItems.isEmpty()) {
                    W2_2.f(null, 0.0f, 0L, composerImpl, 0, 7)
                }
                composerImpl.p(false)
                for (menuItem in secondaryItems) {
                    composerImpl.W(982723753)
                    var dismissValue = composerImpl.L()
                    if (dismissValue === empty) {
                        dismissValue = StateLambda(menuState, 15)
                        composerImpl.g0(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    composerImpl.p(false)
                    N5.a_2.f(menuItem, onDismiss, composerImpl, 48)
                }
                return
            }
            2 -> {
                val cardScope = scope as D_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, 14f)
                val columnPolicy = A_2.a(B.m_2.c, i0.b_2.p, composer, 0)
                val composerImpl = composer as q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.d(composer, paddedModifier)
                val constructor = H0.j.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = H0.j.f
                W.d_2.d0(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = H0.j.e
                W.d_2.d0(setLocalMap, composer, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = H0.j.d
                W.d_2.d0(setModifier, composer, materialized)
                val termsArgs = arrayOfNulls<Any>(2)
                // payload must be a GroupChallengeProposal. termsArgs is filled as (target,
                // durationDays) to match grp_challenge_terms, and kind 5 uses the same string and
                // order.
                val proposal = payload as GroupChallengeProposal
                val title = proposal.title
                val typography = l6_2.a
                F5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typography) as k6_2).i, composer, 0, 0, 65534)
                termsArgs[0] = proposal.target
                termsArgs[1] = proposal.durationDays
                val terms = K_2.d0(R.string.grp_challenge_terms, termsArgs, composer)
                val termsStyle = (composerImpl.k(typography) as k6_2).l
                val colorSchemeLocal = E0.a
                F5_2.b(terms, null, (composerImpl.k(colorSchemeLocal) as C0_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, termsStyle, composer, 0, 0, 65530)
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 6f))
                // Accepted proposals show votesFor.size against groupSize and no buttons. For
                // example, 3 votes in a group of 5 passes (3, 5). Open proposals show the for and
                // against counts plus accept and reject buttons.
                if (proposal.accepted) {
                    composerImpl.W(941335030)
                    val acceptedText = K_2.d0(R.string.grp_accepted,
                        arrayOf<Any?>(proposal.votesFor.size, proposal.groupSize), composer)
                    val acceptedStyle = (composerImpl.k(typography) as k6_2).l
                    F5_2.b(acceptedText, null, (composerImpl.k(colorSchemeLocal) as C0_2).a, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, acceptedStyle, composer, 0, 0, 65530)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(941708053)
                    val centerVertically = i0.b_2.k
                    val voteRowPolicy = w0_2.b(B.m_2.a, centerVertically, composer, 48)
                    val voteRowKeyHash = composerImpl.P
                    val voteRowLocalMap = composerImpl.m()
                    val voteRowModifier = i0.a_2.d(composer, baseModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    W.d_2.d0(setMeasurePolicy, composer, voteRowPolicy)
                    W.d_2.d0(setLocalMap, composer, voteRowLocalMap)
                    if (composerImpl.O || composerImpl.L() != voteRowKeyHash) {
                        I_2.q(voteRowKeyHash, composerImpl, voteRowKeyHash, setKeyHash)
                    }
                    W.d_2.d0(setModifier, composer, voteRowModifier)
                    val votesText = K_2.d0(R.string.grp_votes,
                        arrayOf<Any?>(proposal.votesFor.size, proposal.votesAgainst.size), composer)
                    val votesStyle = (composerImpl.k(typography) as k6_2).l
                    F5_2.b(votesText, rowScope.a(baseModifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, votesStyle, composer, 0, 0, 65532)
                    composerImpl.W(1700593015)
                    // Both buttons wrap the same holder function, and VoteLambda 4 and 5 tell them
                    // apart. Each is rebuilt only when f(onVote) is true or nothing is stored yet.
                    val onVote = holder as Function1<*, *>
                    val acceptChanged = composerImpl.f(onVote)
                    var acceptValue = composerImpl.L()
                    if (acceptChanged || acceptValue === empty) {
                        acceptValue = VoteLambda(4, onVote)
                        composerImpl.g0(acceptValue)
                    }
                    val onAccept = acceptValue as () -> Unit
                    composerImpl.p(false)
                    W2_2.l(onAccept, null, false, null, null, null, null, null, null, GroupSingletons.acceptLabel,
                        composer, 805306368, 510)
                    composerImpl.W(1700598296)
                    val rejectChanged = composerImpl.f(onVote)
                    var rejectValue = composerImpl.L()
                    if (rejectChanged || rejectValue === empty) {
                        rejectValue = VoteLambda(5, onVote)
                        composerImpl.g0(rejectValue)
                    }
                    val onReject = rejectValue as () -> Unit
                    composerImpl.p(false)
                    W2_2.l(onReject, null, false, null, null, null, null, null, null, GroupSingletons.rejectLabel,
                        composer, 805306368, 510)
                    // p(true) closes the vote row node and p(false) closes the W(941708053) group.
                    // The two must stay in this order.
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                return
            }
            3 -> {
                val flowRowScope = scope as b0_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                for (metric in ChallengeMetric.entries) {
                    // A null payload matches no metric, so no chip is selected. There is one chip
                    // per ChallengeMetric entry, in entries order.
                    val selected = payload as ChallengeMetric? == metric
                    val composerImpl = composer as q_2
                    composerImpl.W(1745173135)
                    val onSelect = holder as Function1<*, *>
                    val changedDeps = composerImpl.f(onSelect) or composerImpl.f(metric)
                    var onClickValue = composerImpl.L()
                    if (changedDeps || onClickValue === empty) {
                        onClickValue = ActionRunner(4, onSelect, metric)
                        composerImpl.g0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composerImpl.p(false)
                    t0_2.c(selected, onClick, e0.c_2.c(-1610372951, MetricLabel(metric, 0), composerImpl), null, false,
                        null, null, null, null, null, null, null, composerImpl, 384, 0, 4088)
                }
                return
            }
            4 -> {
                val flowRowScope = scope as b0_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                for (entry in payload as ArrayList<LeaderboardEntry>) {
                    val selectedUser: P0_2 = holder as X_2
                    // A null selection matches no entry, so no chip is selected. onClick is
                    // rebuilt only when f(entry) is true, so it keeps the selectedUser state it
                    // captured first.
                    val selected = selectedUser.value as String? == entry.userId
                    val composerImpl = composer as q_2
                    composerImpl.W(-305349900)
                    val entryChanged = composerImpl.f(entry)
                    var onClickValue = composerImpl.L()
                    if (entryChanged || onClickValue === empty) {
                        onClickValue = ActionRunner(5, entry, selectedUser)
                        composerImpl.g0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composerImpl.p(false)
                    t0_2.c(selected, onClick, e0.c_2.c(1304901691, ColorContent(entry, 2), composerImpl), null, false,
                        null, null, null, null, null, null, null, composerImpl, 384, 0, 4088)
                }
                return
            }
            5 -> {
                val cardScope = scope as D_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, 14f)
                val columnPolicy = A_2.a(B.m_2.c, i0.b_2.p, composer, 0)
                val composerImpl = composer as q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.d(composer, paddedModifier)
                val constructor = H0.j.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = H0.j.f
                W.d_2.d0(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = H0.j.e
                W.d_2.d0(setLocalMap, composer, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = H0.j.d
                W.d_2.d0(setModifier, composer, materialized)
                val termsArgs = arrayOfNulls<Any>(2)
                // For this kind, payload is a RemoteBet and holder a GroupViewModel2. The terms
                // string takes (target, durationDays).
                val bet = payload as RemoteBet
                val stake = bet.stake
                val typography = l6_2.a
                F5_2.b(stake, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typography) as k6_2).i, composer, 0, 0, 65534)
                termsArgs[0] = bet.target
                termsArgs[1] = bet.durationDays
                val terms = K_2.d0(R.string.grp_challenge_terms, termsArgs, composer)
                val termsStyle = (composerImpl.k(typography) as k6_2).l
                val colorSchemeLocal = E0.a
                F5_2.b(terms, null, (composerImpl.k(colorSchemeLocal) as C0_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, termsStyle, composer, 0, 0, 65530)
                // Resolved bets show one resolved line and no buttons. The 6-unit spacer appears
                // only before the button row.
                if (bet.resolved) {
                    composerImpl.W(62971539)
                    val resolvedText = K_2.e0(composer, R.string.grp_bet_resolved)
                    val resolvedStyle = (composerImpl.k(typography) as k6_2).l
                    F5_2.b(resolvedText, null, (composerImpl.k(colorSchemeLocal) as C0_2).a, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, resolvedStyle, composer, 0, 0, 65530)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(63290188)
                    B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 6f))
                    val buttonRowPolicy = w0_2.b(B.m_2.a, i0.b_2.j, composer, 0)
                    val buttonRowKeyHash = composerImpl.P
                    val buttonRowLocalMap = composerImpl.m()
                    val buttonRowModifier = i0.a_2.d(composer, baseModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    W.d_2.d0(setMeasurePolicy, composer, buttonRowPolicy)
                    W.d_2.d0(setLocalMap, composer, buttonRowLocalMap)
                    if (composerImpl.O || composerImpl.L() != buttonRowKeyHash) {
                        I_2.q(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash)
                    }
                    W.d_2.d0(setModifier, composer, buttonRowModifier)
                    composerImpl.W(904194625)
                    val viewModel = holder as GroupViewModel2
                    // Each button's callback is rebuilt when either the view model or the bet
                    // changes. BetActionRunner 0 backs the accept button and 1 the reject button.
                    val acceptChanged = composerImpl.h(viewModel) or composerImpl.f(bet)
                    var acceptValue = composerImpl.L()
                    if (acceptChanged || acceptValue === empty) {
                        acceptValue = BetActionRunner(viewModel, bet, 0)
                        composerImpl.g0(acceptValue)
                    }
                    val onAccept = acceptValue as () -> Unit
                    composerImpl.p(false)
                    W2_2.l(onAccept, null, false, null, null, null, null, null, null, GroupSingletons.betAcceptLabel,
                        composer, 805306368, 510)
                    composerImpl.W(904201570)
                    val rejectChanged = composerImpl.h(viewModel) or composerImpl.f(bet)
                    var rejectValue = composerImpl.L()
                    if (rejectChanged || rejectValue === empty) {
                        rejectValue = BetActionRunner(viewModel, bet, 1)
                        composerImpl.g0(rejectValue)
                    }
                    val onReject = rejectValue as () -> Unit
                    composerImpl.p(false)
                    W2_2.l(onReject, null, false, null, null, null, null, null, null, GroupSingletons.betRejectLabel,
                        composer, 805306368, 510)
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                return
            }
            6 -> {
                val cardScope = scope as D_2
                if ((changed and 0x11) == 16 && (composer as q_2).C()) {
                    composer.P()
                    return
                }
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, 16f)
                val columnPolicy = A_2.a(B.m_2.c, i0.b_2.p, composer, 0)
                val composerImpl = composer as q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = i0.a_2.d(composer, paddedModifier)
                val constructor = H0.j.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(H0.j.f, composer, columnPolicy)
                W.d_2.d0(H0.j.e, composer, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                W.d_2.d0(H0.j.d, composer, materialized)
                // payload must be a RemoteGroup. memberCount and inviteCode each fill a single
                // placeholder in their own string.
                val group = payload as RemoteGroup
                val name = group.name
                val nameStyle = W2_2.s(composer).h
                F5_2.b(name, null, 0L, 0L, null, V0.z_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle,
                    composer, 196608, 0, 65502)
                composerImpl.W(-908883749)
                // The description and its 2-unit spacer appear only when the description is
                // non-blank. Whitespace-only text hides both.
                if (!group.description.isBlank()) {
                    B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 2f))
                    val description = group.description
                    val descriptionStyle = W2_2.s(composer).k
                    F5_2.b(description, null, W2_2.r(composer).s, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                        2, 0, null, descriptionStyle, composer, 0, 3120, 55290)
                }
                composerImpl.p(false)
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 4f))
                val memberCount = K_2.d0(R.string.grp_member_count, arrayOf<Any?>(group.memberCount), composer)
                val memberCountStyle = W2_2.s(composer).l
                F5_2.b(memberCount, null, W2_2.r(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, memberCountStyle, composer, 0, 0, 65530)
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 6f))
                val inviteCode = K_2.d0(R.string.grp_invite_code, arrayOf<Any?>(group.inviteCode), composer)
                val inviteCodeStyle = W2_2.s(composer).l
                F5_2.b(inviteCode, null, W2_2.r(composer).a, X.s_2.z(13), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, inviteCodeStyle, composer, 3072, 0, 65522)
                composerImpl.W(-908828303)
                val groupChanged = composerImpl.f(group)
                var onClickValue = composerImpl.L()
                // The click callback is rebuilt only when f(group) is true. The holder state it
                // captures is the one current at that time.
                if (groupChanged || onClickValue === empty) {
                    // CardActionLambda receives the group and the holder state together, so both
                    // must be the ones for this card.
                    onClickValue = CardActionLambda(7, group, holder as X_2)
                    composerImpl.g0(onClickValue)
                }
                val onClick = onClickValue as () -> Unit
                composerImpl.p(false)
                val contentPadding = T.J_2.a
                W2_2.l(onClick, null, false, null, T.J_2.d(0L, W2_2.r(composer).w, composer, 13), null, null, null,
                    null, e0.c_2.c(1034939940, GroupLabel(group, 1), composer), composer, 805306368, 494)
                composerImpl.p(true)
                return
            }
            7 -> renderCategoryChips(scope as b0_2, composer, changed)
            8 -> renderNoteInput(scope as (m_2, Int) -> Unit, composer, changed)
            9 -> renderDropdownItems(scope as D_2, composer, changed)
            10 -> renderNoteCard(scope as D_2, composer, changed)
            11 -> renderHeaderStyleChips(scope as b0_2, composer, changed)
            12 -> renderFontChips(scope as b0_2, composer, changed)
            13 -> renderOptionChips(scope as b0_2, composer, changed)
            14 -> renderSaveButtonLabel(scope as z0_2, composer, changed)
            15 -> renderTabChips(scope as b0_2, composer, changed)
            16 -> renderSharedBadgeCard(scope as D_2, composer, changed)
            17 -> renderAnimatedSection(scope as p_2, composer, changed)
            18 -> renderTimelinePlacing(scope as D_2, composer, changed)
            19 -> renderViewModeChips(scope as b0_2, composer, changed)
            else -> {
                // Widget row: status marker followed by the label
                val glanceRowScope = scope as L1.t_2
                val item = payload as WidgetTask
                val done = item.done
                // A done task gets the first marker in colour a and an open task the second marker
                // in colour v. The label uses v when done and t when open, so v moves from the
                // marker to the label once a task is done.
                val marker = if (done) "\u25cd" else "\u25cc"
                val markerSize = X.s_2.z(20)
                val markerColor: Q1.j
                if (done) {
                    val composerImpl = composer as q_2
                    composerImpl.W(-658733730)
                    markerColor = (composerImpl.k(I1.l_2.e) as K1.b_2).a
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as q_2
                    composerImpl.W(-658654091)
                    markerColor = (composerImpl.k(I1.l_2.e) as K1.b_2).v
                    composerImpl.p(false)
                }
                val markerStyle = P1.g_2(markerColor, c1.m_2(markerSize), null, 124)
                N5.a_2.h(marker, f_2.M(CornerRadiusKt.cornerRadius_3ABfNKs(holder as I1.w_2, 22f), 10f, 8),
                    markerStyle, 0, composer, 0, 8)
                val gap = 2f
                h3.a_2.i(L1.w_2(Q1.c_2(gap)), composer, 0)
                val labelSize = X.s_2.z(14)
                val labelColor: Q1.j
                if (done) {
                    val composerImpl = composer as q_2
                    composerImpl.W(-658000363)
                    labelColor = (composerImpl.k(I1.l_2.e) as K1.b_2).v
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as q_2
                    composerImpl.W(-657912292)
                    labelColor = (composerImpl.k(I1.l_2.e) as K1.b_2).t
                    composerImpl.p(false)
                }
                val labelStyle = P1.g_2(labelColor, c1.m_2(labelSize), null, 124)
                // The same 2f gap is used for the spacer above and for this label modifier.
                val labelModifier = f_2.M(L1.w_2(Q1.d_2.a), gap, 6)
                N5.a_2.h(item.label, labelModifier, labelStyle, 0, composer, 0, 8)
            }
        }
    }
}
