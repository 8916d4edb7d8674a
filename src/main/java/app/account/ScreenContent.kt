package app.account

import B.A0_2
import B.w0_2
import I0.n0_2
import T.C0_2
import T.E0
import T.F5_2
import T.L1_2
import T.W2_2
import T.e2_2
import T.k6_2
import T.l6_2
import android.content.Context
import android.net.Uri
import app.actions.EmailAction
import app.actions.StateAction
import app.export2.ActionsContent
import app.export2.ForestComposables
import app.export2.StatsViewModel
import app.group.viewmodel.GroupForm
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.LabelButtonContent
import app.group.viewmodel.LeaveOrDeleteButtonContent
import app.habit.ColorOptions
import app.habit.PairAction
import app.history.HistoryItems
import app.model.TaskItem
import app.onboarding.ColorPicker
import app.playback.PlaybackAction
import app.settings.ui.ClipboardAction
import app.settings.ui.ImportComposables
import app.settings.ui.OpenLinkAction
import app.settings.ui.SupportComposables
import app.sound.ClickAction
import app.sound.MeditationBarComposables
import app.sound.MeditationState
import com.calrotix.app.presentation.meditation.MeditationBarViewModel
import app.task.TaskViewModel
import app.task.ui.TaskComposables
import app.task.ui.TaskIcons
import app.task.ui.TaskItemAction
import app.task.ui.ToggleAction
import app.template.TemplateComposables
import app.template.TemplateViewModel
import app.timer.SettingsComposableSingletons
import app.widget.WidgetContent
import app.widget.WidgetData
import app.widget.WidgetItem
import app.widget.WidgetLoader
import app.widget.WidgetReloadEffect
import app.widget.WidgetRepository
import app.widget.WidgetUpdates
import com.calrotix.app.R
import com.calrotix.app.data.remote.ProfileNameRules
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.RemoteGroup
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One composable body per `kind`, invoked with a composer and an int of change bits. The three
 * fields are untyped, and each branch casts them to the types it expects, so a `kind` built with
 * values of the wrong type fails with ClassCastException on first invocation.
 */
class ScreenContent : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 23 have their own bodies, and any other value,
     * negatives included, falls through to the widget branch.
     */
    val kind: Int
    val secondValue: Any?
    val firstValue: Any?
    val thirdValue: Any?

    constructor(secondValue: W.X_2, firstValue: Any?, thirdValue: Any?, kind: Int) {
        this.kind = kind
        this.secondValue = secondValue
        this.firstValue = firstValue
        this.thirdValue = thirdValue
    }

    /**
     * The three constructors take the same four values in different orders. Whichever is used,
     * each argument lands in the field of the same name, so callers must follow the parameter
     * order of the overload they call.
     */
    constructor(firstValue: Any?, thirdValue: Any?, secondValue: W.X_2, kind: Int) {
        this.kind = kind
        this.firstValue = firstValue
        this.thirdValue = thirdValue
        this.secondValue = secondValue
    }

    /**
     * Fallback overload with no typed parameter, used when none of the arguments is statically a
     * W.X_2.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Int) {
        this.kind = kind
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.thirdValue = thirdValue
    }

    /**
     * Row of two icon buttons driven by secondValue (W.X_2), firstValue (n0_2) and thirdValue
     * (W.X_2).
     */
    private fun renderContactSection(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        // Skip the body when the composer reports nothing changed.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val modifierCompanion = i0.n_2.a
            val rowPolicy = w0_2.b(B.m_2.a, i0.b_2.k, composer, 48)
            val composerImpl = composer as W.q_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val modifier = i0.a_2.d(composer, modifierCompanion)
            val factory = H0.j.b
            // Row layout node
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.j0()
            }
            W.d_2.d0(H0.j.f, composer, rowPolicy)
            W.d_2.d0(H0.j.e, composer, localMap)
            val setKeyHash = H0.j.g
            if (composerImpl.O || composerImpl.L() != keyHash) {
                Z1.I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
            }
            W.d_2.d0(H0.j.d, composer, modifier)
            composerImpl.W(-716136014)
            // This action is created only while the value read back is W.l_2.a. No input is
            // checked, so a different secondValue passed on a later pass is not captured here.
            var onToggle = composerImpl.L()
            val empty = W.l_2.a
            if (onToggle === empty) {
                onToggle = ToggleAction(secondValue as W.X_2, 1)
                composerImpl.g0(onToggle)
            }
            composerImpl.p(false)
            W2_2.g(onToggle as Function0<*>, null, false, null, null, TaskIcons.toggleIcon, composer, 196614, 30)
            composerImpl.W(-716111558)
            val clipboard = firstValue as n0_2
            val clipboardChanged = composerImpl.h(clipboard)
            var onCopy = composerImpl.L()
            // Rebuilt when the clipboard check reports a change. thirdValue is not part of that
            // check, so a new thirdValue alone keeps the earlier PairAction.
            if (clipboardChanged || onCopy === empty) {
                onCopy = PairAction(22, clipboard, thirdValue as W.X_2)
                composerImpl.g0(onCopy)
            }
            composerImpl.p(false)
            W2_2.g(onCopy as Function0<*>, null, false, null, null, TaskIcons.copyIcon, composer, 196608, 30)
            composerImpl.p(true)
        }
        return Unit
    }

    /**
     * Confirm button whose third argument depends on the text held in secondValue.
     */
    private fun renderNameField(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val composerImpl = composer as W.q_2
            composerImpl.W(561952278)
            val onConfirm = firstValue as Function1<*, *>
            val changed = composerImpl.f(onConfirm)
            var onClick = composerImpl.L()
            val state = secondValue as W.X_2
            if (changed || onClick === W.l_2.a) {
                onClick = StateAction(onConfirm, state, thirdValue as W.b0_2, 14)
                composerImpl.g0(onClick)
            }
            composerImpl.p(false)
            // toIntOrNull yields null for "", "abc", "1.5" and values past Int range such as
            // "99999999999". Null counts as 0, so only strictly positive numbers pass: "15" gives
            // true, while "0" and "-3" give false.
            val number = (state.value as String).toIntOrNull()
            W2_2.l(
                onClick as Function0<*>, null, (number ?: 0) > 0, null, null, null, null, null, null,
                TaskComposables.confirmButtonContent, composerImpl, 805306368, 506,
            )
        }
        return Unit
    }

    /**
     * Apply button whose third argument is true only while pickerState.d() returns non-null.
     */
    private fun renderToggleRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val pickerState = firstValue as e2_2
            val hasSelection = pickerState.d() != null
            val composerImpl = composer as W.q_2
            composerImpl.W(1416616764)
            // Both the picker state and the callback take part in the check. Replacing either one
            // rebuilds the StateAction, so it never keeps a stale reference.
            val stateChanged = composerImpl.f(pickerState)
            val onPicked = thirdValue as Function3<*, *, *, *>
            val changed = stateChanged or composerImpl.f(onPicked)
            var onClick = composerImpl.L()
            if (changed || onClick === W.l_2.a) {
                onClick = StateAction(pickerState, onPicked, secondValue as W.X_2, 15)
                composerImpl.g0(onClick)
            }
            composerImpl.p(false)
            W2_2.l(
                onClick as Function0<*>, null, hasSelection, null, null, null, null, null, null,
                TaskComposables.applyButtonContent, composerImpl, 805306368, 506,
            )
        }
        return Unit
    }

    /**
     * Same shape as renderToggleRow but for an L1_2 state, with no condition on the button. The
     * 510 mask leaves the third argument to its default.
     */
    private fun renderTemplateRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val composerImpl = composer as W.q_2
            composerImpl.W(1416724374)
            val pickerState = firstValue as L1_2
            val stateChanged = composerImpl.f(pickerState)
            val onPicked = thirdValue as Function3<*, *, *, *>
            val changed = stateChanged or composerImpl.f(onPicked)
            var onClick = composerImpl.L()
            if (changed || onClick === W.l_2.a) {
                onClick = StateAction(pickerState, onPicked, secondValue as W.X_2, 16)
                composerImpl.g0(onClick)
            }
            composerImpl.p(false)
            W2_2.l(
                onClick as Function0<*>, null, false, null, null, null, null, null, null,
                TaskComposables.pickButtonContent, composerImpl, 805306368, 510,
            )
        }
        return Unit
    }

    /**
     * firstValue is the session list, secondValue a String label and thirdValue the
     * DateTimeFormatter used for each row.
     */
    private fun renderHistoryList(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val sessions = firstValue as List<*>
            // An empty list shows only the R.string.task_history_empty text with no list
            // container. Any non-empty list, even of one item, goes through N5.a_2.b.
            if (sessions.isEmpty()) {
                val composerImpl = composer as W.q_2
                composerImpl.W(982420153)
                val emptyText = app.util.K_2.e0(composerImpl, R.string.task_history_empty)
                val style = (composerImpl.k(l6_2.a) as k6_2).k
                F5_2.b(
                    emptyText, null, (composerImpl.k(E0.a) as C0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composerImpl, 0, 0, 65530,
                )
                composerImpl.p(false)
            } else {
                val composerImpl = composer as W.q_2
                composerImpl.W(982753496)
                val listModifier = androidx.compose.foundation.layout.c_2.h(i0.n_2.a, 0.0f, 420f, 1)
                val arrangement = B.m_2.g(2f)
                composerImpl.W(447350373)
                // The item content is rebuilt when the list, the label or the formatter changes.
                // Any one of the three is enough.
                val sessionsChanged = composerImpl.h(sessions)
                val label = secondValue as String
                val labelChanged = sessionsChanged or composerImpl.f(label)
                val formatter = thirdValue as DateTimeFormatter
                val changed = labelChanged or composerImpl.h(formatter)
                var content = composerImpl.L()
                if (changed || content === W.l_2.a) {
                    content = HistoryItems(sessions, label, formatter, 9)
                    composerImpl.g0(content)
                }
                composerImpl.p(false)
                N5.a_2.b(
                    listModifier, null, null, false, arrangement, null, null, false, content as Function1<*, *>,
                    composerImpl, 24582, 238,
                )
                composerImpl.p(false)
            }
        }
        return Unit
    }

    /**
     * firstValue is the TaskItem, secondValue a W.X_2 holding a Boolean, and thirdValue the
     * TaskViewModel.
     */
    private fun renderSwitchPair(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val checked = (secondValue as W.X_2).value as Boolean
            val composerImpl = composer as W.q_2
            composerImpl.W(54990393)
            val viewModel = thirdValue as TaskViewModel
            val viewModelChanged = composerImpl.h(viewModel)
            val item = firstValue as TaskItem
            val changed = viewModelChanged or composerImpl.f(item)
            var onFirst = composerImpl.L()
            val empty = W.l_2.a
            if (changed || onFirst === empty) {
                onFirst = TaskItemAction(viewModel, item, 0)
                composerImpl.g0(onFirst)
            }
            composerImpl.p(false)
            composerImpl.W(54992858)
            // Second action for the same item, with variant 1 instead of 0. It runs its own change
            // check, so each action is cached independently.
            val changedAgain = composerImpl.h(viewModel) or composerImpl.f(item)
            var onSecond = composerImpl.L()
            if (changedAgain || onSecond === empty) {
                onSecond = TaskItemAction(viewModel, item, 1)
                composerImpl.g0(onSecond)
            }
            composerImpl.p(false)
            ColorPicker.ColorPickerSection(
                item, checked, onFirst as Function0<*>, onSecond as Function0<*>, composerImpl, 0,
            )
        }
        return Unit
    }

    /**
     * Confirm button for a minute count held in firstValue as a nullable Int.
     */
    private fun renderMinutesPicker(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            // The range check is inclusive at both ends: 1 and 1440 are valid, while 0, 1441 and
            // null are not.
            val minutes = firstValue as Int?
            val valid = minutes != null && minutes in 1..1440
            val composerImpl = composer as W.q_2
            composerImpl.W(1532131211)
            val minutesChanged = composerImpl.f(minutes)
            val onConfirm = thirdValue as Function1<*, *>
            val changed = minutesChanged or composerImpl.f(onConfirm)
            var onClick = composerImpl.L()
            if (changed || onClick === W.l_2.a) {
                onClick = StateAction(minutes, onConfirm, secondValue as W.X_2, 21)
                composerImpl.g0(onClick)
            }
            composerImpl.p(false)
            W2_2.l(
                onClick as Function0<*>, null, valid, null, null, null, null, null, null,
                SettingsComposableSingletons.confirmLabel, composerImpl, 805306368, 506,
            )
        }
        return Unit
    }

    /**
     * Renders nothing while the TaskItem in secondValue is null. The two actions then use variants
     * 2 and 3 of TaskItemAction.
     */
    private fun renderOptionalSwitchRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as W.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
            composer.P()
        } else {
            val item = (secondValue as W.X_2).value as TaskItem?
            if (item != null) {
                val checked = (thirdValue as W.X_2).value as Boolean
                val composerImpl = composer as W.q_2
                composerImpl.W(945215808)
                val viewModel = firstValue as TaskViewModel
                val changed = composerImpl.h(viewModel) or composerImpl.f(item)
                var onFirst = composerImpl.L()
                val empty = W.l_2.a
                if (changed || onFirst === empty) {
                    onFirst = TaskItemAction(viewModel, item, 2)
                    composerImpl.g0(onFirst)
                }
                composerImpl.p(false)
                composerImpl.W(945217729)
                val changedAgain = composerImpl.h(viewModel) or composerImpl.f(item)
                var onSecond = composerImpl.L()
                if (changedAgain || onSecond === empty) {
                    onSecond = TaskItemAction(viewModel, item, 3)
                    composerImpl.g0(onSecond)
                }
                composerImpl.p(false)
                ColorPicker.ColorPickerSection(
                    item, checked, onFirst as Function0<*>, onSecond as Function0<*>, composerImpl, 0,
                )
            }
        }
        return Unit
    }

    /**
     * p1 is the composer and p2 the change bits. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val columnScope = B.D_2.a
        val modifierCompanion = i0.n_2.a
        val empty = W.l_2.a
        when (kind) {
            0 -> {
                val composer = p1 as W.m_2
                // When the low two bits of p2 equal 2 and C() is true, only P() is called and the
                // body is skipped. The same check opens every branch.
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-189576396)
                val viewModel = firstValue as AccountViewModel
                val changed = composerImpl.h(viewModel)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    val thirdState = thirdValue as W.X_2
                    val secondState = secondValue as W.X_2
                    onClick = StateAction(viewModel, secondState, thirdState, 1)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                W2_2.l(
                    onClick as Function0<*>, null, false, null, null, null, null, null, null,
                    AccountComposables.confirmButtonContent, composerImpl, 805306368, 510,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-611205158)
                val onSubmit = firstValue as Function2<*, *, *>
                val changed = composerImpl.f(onSubmit)
                var onClick = composerImpl.L()
                val thirdState = thirdValue as W.X_2
                val secondState = secondValue as W.X_2
                if (changed || onClick === empty) {
                    onClick = StateAction(onSubmit, secondState, thirdState, 2)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                // Submit is offered only when both text states are non-blank. A field holding only
                // spaces or tabs counts as blank.
                W2_2.l(
                    onClick as Function0<*>, null,
                    !(secondState.value as String).isBlank() && !(thirdState.value as String).isBlank(),
                    null, null, null, null, null, null,
                    AccountComposables.submitButtonContent, composerImpl, 805306368, 506,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(1926180815)
                val onSave = firstValue as Function1<*, *>
                val changed = composerImpl.f(onSave)
                var onClick = composerImpl.L()
                val nameState = secondValue as W.X_2
                if (changed || onClick === empty) {
                    onClick = InputSubmitAction(0, onSave, nameState)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                val name = nameState.value as String
                // The name is tested through ProfileNameRules.normalize, and only a non-null
                // result turns the third argument true. The raw text is never checked directly.
                W2_2.l(
                    onClick as Function0<*>, null, (thirdValue as ProfileNameRules).normalize(name) != null,
                    null, null, null, null, null, null,
                    AccountComposables.saveButtonContent, composerImpl, 805306368, 506,
                )
                return Unit
            }
            3 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-2128824305)
                val session = firstValue as FocusSession
                val changed = composerImpl.h(session)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    val thirdState = thirdValue as W.X_2
                    val secondState = secondValue as W.X_2
                    onClick = StateAction(session, secondState, thirdState, 4)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                W2_2.l(
                    onClick as Function0<*>, null, false, null,
                    T.J_2.d(0L, (composerImpl.k(E0.a) as C0_2).w, composerImpl, 13),
                    null, null, null, null,
                    ForestComposables.meadowDialog, composerImpl, 805306368, 494,
                )
                return Unit
            }
            4 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-2128793612)
                val viewModel = firstValue as StatsViewModel
                val viewModelChanged = composerImpl.h(viewModel)
                val session = thirdValue as FocusSession
                val changed = viewModelChanged or composerImpl.h(session)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    val secondState = secondValue as W.X_2
                    onClick = StateAction(viewModel, session, secondState, 5)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                W2_2.l(
                    onClick as Function0<*>, null, false, null,
                    T.J_2.d(0L, (composerImpl.k(E0.a) as C0_2).w, composerImpl, 13),
                    null, null, null, null,
                    ForestComposables.treeTypeCard, composerImpl, 805306368, 494,
                )
                return Unit
            }
            5 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-543085113)
                val onSubmit = firstValue as Function2<*, *, *>
                val changed = composerImpl.f(onSubmit)
                var onClick = composerImpl.L()
                val form = secondValue as GroupForm
                if (changed || onClick === empty) {
                    onClick = PairAction(6, form, onSubmit)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                // Uses isBlank, so a group name of only whitespace keeps the third argument false.
                val hasName = !(form.name.value as String).isBlank()
                val label = thirdValue as String
                W2_2.l(
                    onClick as Function0<*>, null, hasName, null, null, null, null, null, null,
                    e0.c_2.c(1839659417, LabelButtonContent(label, 0), composerImpl),
                    composerImpl, 805306368, 506,
                )
                return Unit
            }
            6 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(907760559)
                val group = firstValue as RemoteGroup
                val groupChanged = composerImpl.f(group)
                val viewModel = thirdValue as GroupViewModel
                val changed = groupChanged or composerImpl.h(viewModel)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    val secondState = secondValue as W.X_2
                    onClick = StateAction(group, viewModel, secondState, 7)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                W2_2.l(
                    onClick as Function0<*>, null, false, null,
                    T.J_2.d(0L, (composerImpl.k(E0.a) as C0_2).w, composerImpl, 13),
                    null, null, null, null,
                    e0.c_2.c(1655878836, LeaveOrDeleteButtonContent(group, 0), composerImpl),
                    composerImpl, 805306368, 494,
                )
                return Unit
            }
            7 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-1104577828)
                val onSubmit = firstValue as Function1<*, *>
                val changed = composerImpl.f(onSubmit)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    val secondState = secondValue as W.X_2
                    onClick = InputSubmitAction(2, onSubmit, secondState)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                val label = thirdValue as String
                W2_2.l(
                    onClick as Function0<*>, null, false, null, null, null, null, null, null,
                    e0.c_2.c(-755054113, LabelButtonContent(label, 1), composerImpl),
                    composerImpl, 805306368, 510,
                )
                return Unit
            }
            8 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                val composerImpl = composer as W.q_2
                composerImpl.W(2037198584)
                val onTap = firstValue as Function0<*>
                val tapChanged = composerImpl.f(onTap)
                var clickAction = composerImpl.L()
                // The click action depends only on onTap. A new onTap rebuilds it, and nothing
                // else does.
                if (tapChanged || clickAction === empty) {
                    clickAction = ClickAction(onTap, 0)
                    composerImpl.g0(clickAction)
                }
                composerImpl.p(false)
                val clickableModifier =
                    androidx.compose.foundation.a_2.e(fullWidth, false, null, clickAction as Function0<*>, 7)
                val spacing = 6f
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(clickableModifier, 12f, spacing)
                val rowPolicy = w0_2.b(B.m_2.g(spacing), i0.b_2.k, composerImpl, 54)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val modifier = i0.a_2.d(composerImpl, paddedModifier)
                val factory = H0.j.b
                // Row layout node
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(H0.j.f, composerImpl, rowPolicy)
                W.d_2.d0(H0.j.e, composerImpl, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    Z1.I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                W.d_2.d0(H0.j.d, composerImpl, modifier)
                val rowScope = A0_2.a
                val typography = l6_2.a
                F5_2.b(
                    "\ud83e\uddd8", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typography) as k6_2).h, composerImpl, 6, 0, 65534,
                )
                val label = app.util.K_2.e0(composerImpl, R.string.bar_meditation)
                val meditationState = secondValue as W.X_2
                // remainingSeconds is split into minutes and seconds: 125 gives 2 and 5, shown as
                // "02:05". Minutes are not capped, so 6000 gives "100:00".
                val totalSeconds = (meditationState.value as MeditationState).remainingSeconds
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                // Locale.US keeps ASCII digits and the ':' separator whatever the device locale
                // is.
                val text = label + " \u00b7 " + String.format(Locale.US, "%02d:%02d", minutes, seconds)
                val bodyStyle = (composerImpl.k(typography) as k6_2).k
                // The text takes the remaining row width through the weight modifier, so the two
                // icon buttons after it stay visible.
                F5_2.b(
                    text, rowScope.a(modifierCompanion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, bodyStyle, composerImpl, 0, 3120, 55292,
                )
                composerImpl.W(-27020837)
                val stateChanged = composerImpl.f(meditationState)
                val viewModel = thirdValue as MeditationBarViewModel
                val changed = stateChanged or composerImpl.h(viewModel)
                var onToggle = composerImpl.L()
                // The toggle action is rebuilt when either the meditation state holder or the view
                // model changes.
                if (changed || onToggle === empty) {
                    onToggle = PairAction(11, viewModel, meditationState)
                    composerImpl.g0(onToggle)
                }
                composerImpl.p(false)
                W2_2.g(
                    onToggle as Function0<*>, null, false, null, null,
                    e0.c_2.c(-649947869, StateContent(meditationState, 18), composerImpl),
                    composerImpl, 196608, 30,
                )
                composerImpl.W(-27006945)
                val viewModelChanged = composerImpl.h(viewModel)
                var onStop = composerImpl.L()
                // The stop action depends only on the view model.
                if (viewModelChanged || onStop === empty) {
                    onStop = PlaybackAction(viewModel, 5)
                    composerImpl.g0(onStop)
                }
                composerImpl.p(false)
                W2_2.g(
                    onStop as Function0<*>, null, false, null, null, MeditationBarComposables.stopIcon,
                    composerImpl, 196608, 30,
                )
                composerImpl.p(true)
                return Unit
            }
            9 -> {
                val composer = p1 as W.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                // The same 8f gap is used on both axes, so spacing between rows matches spacing
                // between items.
                val spacing = 8f
                val horizontalArrangement = B.m_2.g(spacing)
                val verticalArrangement = B.m_2.g(spacing)
                val color = firstValue as HabitColor
                val onSelect = secondValue as Function1<*, *>
                val onDone = thirdValue as Function0<*>
                B.U_2.a(
                    null, horizontalArrangement, verticalArrangement, 0, 0, null,
                    e0.c_2.c(-1190651282, ColorOptions(color, onSelect, onDone), composer),
                    composer, 1573296, 57,
                )
                return Unit
            }
            10 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                // With an empty list only the R.string.notes_history_empty text is shown.
                // Otherwise each note row is built by HistoryItems variant 4.
                val notes = firstValue as List<*>
                if (notes.isEmpty()) {
                    val composerImpl = composer as W.q_2
                    composerImpl.W(61670836)
                    F5_2.b(
                        app.util.K_2.e0(composerImpl, R.string.notes_history_empty), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070,
                    )
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as W.q_2
                    composerImpl.W(61848280)
                    composerImpl.W(279091678)
                    val notesChanged = composerImpl.h(notes)
                    val onOpen = secondValue as Function1<*, *>
                    val openChanged = notesChanged or composerImpl.f(onOpen)
                    val formatter = thirdValue as DateTimeFormatter
                    val changed = openChanged or composerImpl.h(formatter)
                    var content = composerImpl.L()
                    if (changed || content === empty) {
                        content = HistoryItems(notes, onOpen, formatter, 4)
                        composerImpl.g0(content)
                    }
                    composerImpl.p(false)
                    N5.a_2.b(
                        null, null, null, false, null, null, null, false, content as Function1<*, *>,
                        composerImpl, 0, 255,
                    )
                    composerImpl.p(false)
                }
                return Unit
            }
            11 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(1434585422)
                val viewModel = firstValue as TemplateViewModel
                val viewModelChanged = composerImpl.h(viewModel)
                val template = thirdValue as CustomTemplate
                val changed = viewModelChanged or composerImpl.f(template)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    val secondState = secondValue as W.X_2
                    onClick = StateAction(viewModel, template, secondState, 10)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                W2_2.l(
                    onClick as Function0<*>, null, false, null, null, null, null, null, null,
                    TemplateComposables.applyButtonContent, composerImpl, 805306368, 510,
                )
                return Unit
            }
            12 -> {
                val composer = p1 as W.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val insets = B.e_2.c()
                val items = firstValue as List<*>
                // The same state object is handed to both the title content and the actions
                // content, so both read and write one value.
                val secondState = secondValue as W.X_2
                val title = e0.c_2.c(-734378722, ListContent(10, items, secondState), composer)
                val onAction = thirdValue as Function0<*>
                T.C_2.b(
                    title, null, e0.c_2.c(-225599908, ActionsContent(3, onAction, secondState), composer),
                    null, 0.0f, insets, null, composer, 390,
                )
                return Unit
            }
            13 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val composerImpl = composer as W.q_2
                composerImpl.W(-621698172)
                val secondState = secondValue as W.X_2
                val stateChanged = composerImpl.f(secondState)
                val onConfirm = firstValue as Function1<*, *>
                val confirmChanged = stateChanged or composerImpl.f(onConfirm)
                val uri = thirdValue as Uri
                val changed = confirmChanged or composerImpl.h(uri)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    onClick = StateAction(onConfirm, uri, secondState, 12)
                    composerImpl.g0(onClick)
                }
                composerImpl.p(false)
                W2_2.l(
                    onClick as Function0<*>, null, false, null, null, null, null, null, null,
                    ImportComposables.confirmButtonContent, composerImpl, 805306368, 510,
                )
                return Unit
            }
            14 -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val columnPolicy = B.A_2.a(B.m_2.c, i0.b_2.p, composer, 0)
                val composerImpl = composer as W.q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val modifier = i0.a_2.d(composer, modifierCompanion)
                val factory = H0.j.b
                // Column layout node
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(H0.j.f, composer, columnPolicy)
                W.d_2.d0(H0.j.e, composer, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    Z1.I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                W.d_2.d0(H0.j.d, composer, modifier)
                // A handle is turned into a t.me link; blank or placeholder values hide the button.
                var chatLink: String? = "exampleChannel"
                // A blank value, or one starting with "PLACEHOLDER" (case-sensitive), leaves
                // chatLink null and hides the chat button along with its spacer.
                if ("exampleChannel".isBlank() || "exampleChannel".startsWith("PLACEHOLDER", false)) {
                    chatLink = null
                }
                if (chatLink != null) {
                    if (!chatLink.startsWith("http", false)) {
                        chatLink = "https://t.me/" + chatLink.removePrefix("@")
                    }
                }
                composerImpl.W(-71478621)
                val secondState = secondValue as W.X_2
                val context = firstValue as Context
                if (chatLink != null) {
                    composerImpl.W(-1285186686)
                    // The action is rebuilt when the scope, the context or the link changes.
                    val changed = composerImpl.f(columnScope) or composerImpl.h(context) or composerImpl.f(chatLink)
                    var onClick = composerImpl.L()
                    if (changed || onClick === empty) {
                        onClick = OpenLinkAction(chatLink, secondState, context, 0)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.p(false)
                    W2_2.i(
                        onClick as Function0<*>, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        false, null, null, null, null, null, null,
                        SupportComposables.chatButtonContent, composer, 805306416, 508,
                    )
                    // The 8f spacer sits inside the link branch, so hiding the chat button also
                    // removes the gap above the email button.
                    B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 8f))
                }
                composerImpl.p(false)
                // The email button follows the same rule: blank or "PLACEHOLDER"-prefixed values
                // hide it.
                val email: String? =
                    if (!"support@app.example".isBlank() &&
                        !"support@app.example".startsWith("PLACEHOLDER", false)
                    ) {
                        "support@app.example"
                    } else {
                        null
                    }
                composerImpl.W(-71464429)
                if (email != null) {
                    composerImpl.W(-1285172371)
                    val changed = composerImpl.h(context) or composerImpl.f(email) or composerImpl.f(columnScope)
                    val thirdState = thirdValue as W.X_2
                    // thirdValue takes part in the check because EmailAction captures both state
                    // holders.
                    val changedState = changed or composerImpl.f(thirdState)
                    var onClick = composerImpl.L()
                    if (changedState || onClick === empty) {
                        onClick = EmailAction(context, email, secondState, thirdState)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.p(false)
                    W2_2.i(
                        onClick as Function0<*>, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        false, null, null, null, null, null, null,
                        SupportComposables.emailButtonContent, composer, 805306416, 508,
                    )
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return Unit
            }
            15 -> {
                val composer = p1 as W.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                val centerHorizontally = i0.b_2.q
                val columnPolicy = B.A_2.a(B.m_2.c, centerHorizontally, composer, 48)
                val composerImpl = composer as W.q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val modifier = i0.a_2.d(composer, modifierCompanion)
                val factory = H0.j.b
                // Column layout node
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.j0()
                }
                W.d_2.d0(H0.j.f, composer, columnPolicy)
                W.d_2.d0(H0.j.e, composer, localMap)
                val setKeyHash = H0.j.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    Z1.I_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                W.d_2.d0(H0.j.d, composer, modifier)
                // The image is sized with a 96f modifier and is followed by an 8f gap, the
                // description, and a 12f gap.
                X.G_2.c(
                    a.a_2.E(R.drawable.fox_coins, composer, 0), null,
                    androidx.compose.foundation.layout.c_2.n(modifierCompanion, 96f), null, null, 0.0f, null,
                    composer, 432, 120,
                )
                val spacing = 8f
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, spacing))
                val description = app.util.K_2.e0(composer, R.string.support_pick_desc)
                val typography = l6_2.a
                F5_2.b(
                    description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((composer as W.q_2).k(typography) as k6_2).k, composer, 0, 0, 65534,
                )
                B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 12f))
                var donationUrl: String? = "https://donate.example/support"
                // A blank donation URL, or one starting with "PLACEHOLDER", hides the donate
                // button together with the 8f spacer after it.
                if ("https://donate.example/support".isBlank() ||
                    "https://donate.example/support".startsWith("PLACEHOLDER", false)
                ) {
                    donationUrl = null
                }
                composerImpl.W(-71406113)
                val secondState = secondValue as W.X_2
                val context = firstValue as Context
                if (donationUrl != null) {
                    composerImpl.W(-1285114299)
                    val changed = composerImpl.f(columnScope) or composerImpl.h(context) or composerImpl.f(donationUrl)
                    var onClick = composerImpl.L()
                    if (changed || onClick === empty) {
                        onClick = OpenLinkAction(donationUrl, secondState, context, 1)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.p(false)
                    W2_2.b(
                        onClick as Function0<*>, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        false, null, null, null, null, null, null,
                        SupportComposables.donateButtonContent, composer, 805306416, 508,
                    )
                    B.e_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, spacing))
                }
                composerImpl.p(false)
                // The phone is checked only for blankness; there is no "PLACEHOLDER" test here.
                // The button copies through the n0_2 in thirdValue rather than opening anything.
                val phone: String? = if (!"+70000000000".isBlank()) "+70000000000" else null
                composerImpl.W(-71391529)
                if (phone != null) {
                    composerImpl.W(-1285099944)
                    val contextChanged = composerImpl.h(context)
                    val clipboard = thirdValue as n0_2
                    val changed = contextChanged or composerImpl.h(clipboard)
                    var onClick = composerImpl.L()
                    // The copy action is rebuilt when the context or the clipboard changes.
                    if (changed || onClick === empty) {
                        onClick = ClipboardAction(context, clipboard, secondState, 1)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.p(false)
                    W2_2.i(
                        onClick as Function0<*>, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        false, null, null, null, null, null, null,
                        SupportComposables.phoneButtonContent, composer, 805306416, 508,
                    )
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return Unit
            }
            16 -> return renderContactSection(p1, p2)
            17 -> return renderNameField(p1, p2)
            18 -> return renderToggleRow(p1, p2)
            19 -> return renderTemplateRow(p1, p2)
            20 -> return renderHistoryList(p1, p2)
            21 -> return renderSwitchPair(p1, p2)
            22 -> return renderMinutesPicker(p1, p2)
            23 -> return renderOptionalSwitchRow(p1, p2)
            else -> {
                val composer = p1 as W.m_2
                if ((3 and (p2 as Number).toInt()) == 2 && (composer as W.q_2).C()) {
                    composer.P()
                    return Unit
                }
                // Widget branch: firstValue seeds the data, secondValue is the Context, and
                // thirdValue is the WidgetRepository used by the loader.
                val version = WidgetUpdates.version
                val composerImpl = composer as W.q_2
                composerImpl.W(-2118063805)
                val context = secondValue as Context
                val contextChanged = composerImpl.h(context)
                val repository = thirdValue as WidgetRepository
                val changed = contextChanged or composerImpl.h(repository)
                var load = composerImpl.L()
                // A new Context or repository builds a new loader. That in turn rebuilds the
                // reload effect below.
                if (changed || load === empty) {
                    load = WidgetLoader(context, repository, null)
                    composerImpl.g0(load)
                }
                composerImpl.p(false)
                // Data is kept in state and reloaded whenever the version flow emits.
                composerImpl.W(-1216679840)
                composerImpl.W(1129678123)
                // Seeded from firstValue only while nothing is stored. On later passes the stored
                // state is reused, and a different firstValue has no effect.
                var remembered = composerImpl.L()
                if (remembered === empty) {
                    val policy = W.Q.f
                    remembered = W.d_2.T(firstValue as WidgetData, policy)
                    composerImpl.g0(remembered)
                }
                val dataState = remembered as W.X_2
                composerImpl.p(false)
                // The current version value becomes the key of the effect call below. A change in
                // version reruns the load, while an unchanged version leaves the stored data as
                // is.
                val versionKey: Long = (W.d_2.y(version, composerImpl, 0).value as Number).toLong()
                composerImpl.W(1129681208)
                val loadChanged = composerImpl.h(load)
                var effect = composerImpl.L()
                // Keyed on the loader instance, so the effect always calls the latest loader and
                // writes into the same dataState.
                if (loadChanged || effect === empty) {
                    effect = WidgetReloadEffect(load as Function1<*, *>, dataState, null)
                    composerImpl.g0(effect)
                }
                composerImpl.p(false)
                W.d_2.f(effect as Function2<*, *, *>, composerImpl, versionKey)
                val value = dataState.value
                composerImpl.p(false)
                val data = value as WidgetData
                val items: List<WidgetItem> = data.items
                // Counts only items with completed set to true. An empty item list gives 0.
                val completedCount = items.count { it.completed }
                val summary = data.summary
                w6.l_2.f(
                    null, e0.c_2.c(-1394887094, WidgetContent(summary, context, items, completedCount), composerImpl),
                    composerImpl, 48,
                )
                return Unit
            }
        }
    }
}
