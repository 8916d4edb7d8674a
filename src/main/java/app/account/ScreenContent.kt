/*
 * Packs many small composable bodies into one Function2 whose kind field picks the body that
 * Compose runs with a Composer and change flags. Each body casts firstValue, secondValue and
 * thirdValue to the types that kind expects, so a kind paired with the wrong values fails with a
 * ClassCastException during composition. Most bodies follow one path: return through
 * skipToGroupEnd when nothing changed, build a click action inside a replace group, and emit a
 * button, row, column, list or app bar. invoke holds kinds 0 to 15 and the fallback, and hands
 * kinds 16 to 23 to private render methods.
 */
package app.account

import androidx.compose.ui.platform.ClipboardManager
import app.ui.compose.AppText
import app.ui.compose.composableSlot
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.DatePickerState
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
import kotlinx.coroutines.CoroutineScope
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
import app.calendar.ScreenActionLambda as HistoryItems
import app.onboarding.ColorPicker
import app.playback.PlaybackAction
import app.settings.ui.DonateAction
import app.settings.ui.OpenLinkAction
import app.settings.ui.SettingOptionPresets
import app.settings.ui.ShareOptionPresets
import app.sound.ClickAction
import app.sound.MeditationBarComposables
import app.sound.MeditationState
import com.calrotix.app.presentation.meditation.MeditationBarViewModel
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableIntState
import app.task.ui.DayTaskItem
import app.task.ui.PlannerViewModel
import app.task.ui.TaskComposables
import app.task.ui.TaskIcons
import app.task.ui.TaskItemAction
import app.task.ui.ToggleAction
import app.template.TemplateComposables
import app.template.TemplateViewModel
import app.timer.SettingsComposableSingletons
import app.timer.slot
import app.widget.WidgetContent
import app.widget.WidgetData
import app.widget.WidgetItem
import app.widget.completed
import app.widget.items
import app.widget.summary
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
 * Opts into the experimental layout and Material3 APIs that the bodies below call, such as
 * FlowRow, TopAppBar and the date and time picker states.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
class ScreenContent : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body that invoke runs. 0 to 15 are written inline, 16 to 23 forward to the
     * render methods, and any other value, negatives included, reaches the widget body in the else
     * branch. It is a val set once in the constructor, so an instance renders the same kind of
     * content for its whole life.
     */
    val kind: Int
    /**
     * Both typed constructors store their MutableState here. The fallback constructor accepts
     * anything, and kinds 5, 9, 10 and 20 and the else branch cast this field to GroupForm,
     * Function1, String or Context instead of a state.
     */
    val secondValue: Any?
    val firstValue: Any?
    val thirdValue: Any?

    constructor(secondValue: MutableState<*>, firstValue: Any?, thirdValue: Any?, kind: Int) {
        this.kind = kind
        this.secondValue = secondValue
        this.firstValue = firstValue
        this.thirdValue = thirdValue
    }

    /**
     * Takes the same arguments as the overload above, but with the MutableState in the third
     * position. It still stores that state in secondValue, so callers pick an overload by argument
     * order and every body reads the state from the same field.
     */
    constructor(firstValue: Any?, thirdValue: Any?, secondValue: MutableState<*>, kind: Int) {
        this.kind = kind
        this.firstValue = firstValue
        this.thirdValue = thirdValue
        this.secondValue = secondValue
    }

    /**
     * Fallback overload with no typed parameter, used when none of the arguments is statically a
     * MutableState<*>.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Int) {
        this.kind = kind
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.thirdValue = thirdValue
    }

    /**
     * Row of two icon buttons driven by secondValue (MutableState<*>), firstValue (ClipboardManager) and thirdValue
     * (MutableState<*>).
     */
    private fun renderContactSection(p1: Any?, p2: Any?): Any? {
        // p1 is the Composer and p2 the caller's change flags, the same pair that invoke passes to
        // every inline body.
        val composer = p1 as Composer
        // Skip the body when the composer reports nothing changed.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The Modifier companion is captured once and used as the Row's plain modifier, so the
            // row adds no padding or size of its own.
            val modifierCompanion = Modifier
            val composerImpl = composer as Composer
            // Row layout node
            (@Composable { Row(modifierCompanion, Arrangement.Start, Alignment.CenterVertically) {
            // This fixed key gives the remembered toggle action a stable slot. If the key is
            // changed, the stored action is dropped and rebuilt on the next composition.
            composerImpl.startReplaceGroup(-716136014)
            // This action is created only while the value read back is Composer.Empty. No input is
            // checked, so a different secondValue passed on a later pass is not captured here.
            var onToggle = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (onToggle === empty) {
                // ToggleAction variant 1 is bound to the state in secondValue. The cast runs only
                // while the slot is still empty, so a value of the wrong type shows up on the
                // first composition.
                onToggle = ToggleAction(secondValue as MutableState<*>, 1)
                composerImpl.updateRememberedValue(onToggle)
            }
            composerImpl.endReplaceGroup()
            (@Composable { IconButton(onToggle as () -> Unit, content = TaskIcons.toggleIcon as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, 196614)
            composerImpl.startReplaceGroup(-716111558)
            // The copy action is rebuilt when the ClipboardManager instance changes, compared by
            // identity through changedInstance, or when its slot is empty. The state in thirdValue
            // is captured but not compared.
            val clipboard = firstValue as ClipboardManager
            val clipboardChanged = composerImpl.changedInstance(clipboard)
            var onCopy = composerImpl.rememberedValue()
            if (clipboardChanged || onCopy === empty) {
                // PairAction variant 22 takes the clipboard and the state from thirdValue, in that
                // order.
                onCopy = PairAction(22, clipboard, thirdValue as MutableState<*>)
                composerImpl.updateRememberedValue(onCopy)
            }
            composerImpl.endReplaceGroup()
            (@Composable { IconButton(onCopy as () -> Unit, content = TaskIcons.copyIcon as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, 196608)
            } } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        // The return value carries nothing. It exists because the Function2 contract needs a
        // result.
        return Unit
    }

    /**
     * Shows a confirm button whose enabled flag comes from parsing the text in secondValue as an
     * integer. A null parse counts as 0, so "5" enables the button, while "0", "-3", "" and "abc"
     * all come out at 0 or below and disable it.
     */
    private fun renderNameField(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(561952278)
            // Only the callback from firstValue is compared. The text state and the
            // MutableIntState are captured when the action is built and are not checked again.
            val onConfirm = firstValue as Function1<*, *>
            val changed = composerImpl.changed(onConfirm)
            var onClick = composerImpl.rememberedValue()
            val state = secondValue as MutableState<*>
            if (changed || onClick === Composer.Empty) {
                // StateAction variant 14 captures the callback, the text state and the
                // MutableIntState from thirdValue.
                onClick = StateAction(onConfirm, state, thirdValue as MutableIntState, 14)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            // This is read outside the remembered block, so enabled is worked out again from the
            // current text on every pass. Reading state.value during composition also subscribes
            // this scope, so typing recomposes the button.
            val number = (state.value as String).toIntOrNull()
            (@Composable { TextButton(
                onClick as () -> Unit, enabled = (number ?: 0) > 0,
                content = TaskComposables.confirmButtonContent as @Composable RowScope.() -> Unit,
            ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
        }
        return Unit
    }

    /**
     * Apply button whose third argument is true only while pickerState.selectedDateMillis is non-null.
     */
    private fun renderToggleRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading selectedDateMillis during composition makes this scope recompose when the
            // user picks or clears a date, which keeps the enabled flag current.
            val pickerState = firstValue as DatePickerState
            val hasSelection = pickerState.selectedDateMillis != null
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(1416616764)
            val stateChanged = composerImpl.changed(pickerState)
            val onPicked = thirdValue as Function3<*, *, *, *>
            // The non-short-circuit or makes both changed() calls run every time. Each call reads
            // and updates its own slot in order, so skipping the second when the first is true
            // would shift every later read.
            val changed = stateChanged or composerImpl.changed(onPicked)
            var onClick = composerImpl.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                // StateAction variant 15 captures the date picker state, the three-argument
                // callback and the state in secondValue.
                onClick = StateAction(pickerState, onPicked, secondValue as MutableState<*>, 15)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            (@Composable { TextButton(
                onClick as () -> Unit, enabled = hasSelection,
                content = TaskComposables.applyButtonContent as @Composable RowScope.() -> Unit,
            ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
        }
        return Unit
    }

    /**
     * Same shape as renderToggleRow but for a TimePickerState, with no condition on the button. The
     * 510 mask leaves the third argument to its default.
     */
    private fun renderTemplateRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(1416724374)
            // Unlike renderToggleRow, nothing here reads a selection from the TimePickerState, so
            // the button stays enabled whatever time is shown.
            val pickerState = firstValue as TimePickerState
            val stateChanged = composerImpl.changed(pickerState)
            val onPicked = thirdValue as Function3<*, *, *, *>
            // Here too the non-short-circuit or keeps both changed() slots read in order on every
            // pass.
            val changed = stateChanged or composerImpl.changed(onPicked)
            var onClick = composerImpl.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                // StateAction variant 16 captures the time picker state, the callback and the
                // state in secondValue.
                onClick = StateAction(pickerState, onPicked, secondValue as MutableState<*>, 16)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            (@Composable { TextButton(
                onClick as () -> Unit,
                content = TaskComposables.pickButtonContent as @Composable RowScope.() -> Unit,
            ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
        }
        return Unit
    }

    /**
     * Draws a list of past sessions. firstValue is the list, secondValue a label String and
     * thirdValue a DateTimeFormatter, and the row content for each item comes from HistoryItems
     * variant 9.
     */
    private fun renderHistoryList(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sessions = firstValue as List<*>
            // An empty list shows only the R.string.task_history_empty text with no list
            // container. Any non-empty list, even of one item, goes through LazyColumn.
            if (sessions.isEmpty()) {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(982420153)
                // stringOf resolves the text through stringResource, so it follows the current
                // configuration's locale.
                val emptyText = stringOf(composerImpl, R.string.task_history_empty)
                // The empty-state text uses bodyMedium in the theme's onSurfaceVariant colour. The
                // colour is passed as the Long form of its packed value.
                val style = themeTypography(composerImpl, 0).bodyMedium
                AppText.text(
                    emptyText, null, themeColors(composerImpl, 0).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composerImpl, 0, 0, 65530,
                )
                composerImpl.endReplaceGroup()
            } else {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(982753496)
                // Caps the list at 420 dp, so a long history scrolls inside this box instead of
                // stretching the layout. Rows sit 2 dp apart.
                val listModifier = Modifier.heightIn(max = 420.dp)
                val arrangement = Arrangement.spacedBy(2f.dp)
                // The content lambda gets its own group inside the else group. It is rebuilt when
                // the list instance changes, when the label changes by equals, or when the
                // formatter instance changes.
                composerImpl.startReplaceGroup(447350373)
                // changedInstance compares by identity, so a new list with the same elements still
                // counts as changed and rebuilds the content lambda.
                val sessionsChanged = composerImpl.changedInstance(sessions)
                val label = secondValue as String
                val labelChanged = sessionsChanged or composerImpl.changed(label)
                val formatter = thirdValue as DateTimeFormatter
                val changed = labelChanged or composerImpl.changedInstance(formatter)
                var content = composerImpl.rememberedValue()
                if (changed || content === Composer.Empty) {
                    content = HistoryItems(sessions, label, formatter, 9)
                    composerImpl.updateRememberedValue(content)
                }
                composerImpl.endReplaceGroup()
                (@Composable { LazyColumn(
                    listModifier, verticalArrangement = arrangement, content = content as LazyListScope.() -> Unit,
                ) } as (Composer, Int) -> Unit)(composerImpl, 24582)
                // Closes the else group opened above. Every startReplaceGroup needs exactly one
                // endReplaceGroup in the same branch, or the slot table is left unbalanced.
                composerImpl.endReplaceGroup()
            }
        }
        return Unit
    }

    /**
     * firstValue is the DayTaskItem, secondValue a MutableState<*> holding a Boolean, and thirdValue the
     * PlannerViewModel.
     */
    private fun renderSwitchPair(p1: Any?, p2: Any?): Any? {
        // p2 holds the change flags that the skip check reads. This method uses the same check as
        // invoke's branches.
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading the Boolean here subscribes this scope to it. The value goes straight to
            // ColorPickerSection, and neither action captures it.
            val checked = (secondValue as MutableState<*>).value as Boolean
            val composerImpl = composer as Composer
            // Each of the two replace groups remembers one action. Both groups compare the same
            // view model and item, so in practice the two actions are rebuilt together.
            composerImpl.startReplaceGroup(54990393)
            val viewModel = thirdValue as PlannerViewModel
            val viewModelChanged = composerImpl.changedInstance(viewModel)
            val item = firstValue as DayTaskItem
            val changed = viewModelChanged or composerImpl.changed(item)
            var onFirst = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (changed || onFirst === empty) {
                // TaskItemAction variants 0 and 1 become the first and second callbacks of
                // ColorPickerSection, in that order.
                onFirst = TaskItemAction(viewModel, item, 0)
                composerImpl.updateRememberedValue(onFirst)
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(54992858)
            // Each group has its own compare slots, so the changed calls are made again here
            // instead of reusing the result from the first group.
            val changedAgain = composerImpl.changedInstance(viewModel) or composerImpl.changed(item)
            var onSecond = composerImpl.rememberedValue()
            if (changedAgain || onSecond === empty) {
                onSecond = TaskItemAction(viewModel, item, 1)
                composerImpl.updateRememberedValue(onSecond)
            }
            composerImpl.endReplaceGroup()
            ColorPicker.ColorPickerSection(
                item, checked, onFirst as Function0<*>, onSecond as Function0<*>, composerImpl, 0,
            )
        }
        return Unit
    }

    private fun renderMinutesPicker(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The minutes may be null. The range is inclusive: 1, 30 and 1440 enable the button,
            // while 0, 1441 and null disable it.
            val minutes = firstValue as Int?
            val valid = minutes != null && minutes in 1..1440
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(1532131211)
            // The Int? itself is compared, so a new minute value rebuilds the action even when the
            // callback is the same, and the action always captures the minutes currently shown.
            val minutesChanged = composerImpl.changed(minutes)
            val onConfirm = thirdValue as Function1<*, *>
            val changed = minutesChanged or composerImpl.changed(onConfirm)
            var onClick = composerImpl.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                // StateAction variant 21 captures the minutes, which may be null, along with the
                // callback and the state in secondValue.
                onClick = StateAction(minutes, onConfirm, secondValue as MutableState<*>, 21)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            (@Composable { TextButton(
                onClick as () -> Unit, enabled = valid,
                content = SettingsComposableSingletons.lambda17.slot(),
            ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
        }
        return Unit
    }

    /**
     * Renders nothing while the DayTaskItem in secondValue is null. The two actions then use variants
     * 2 and 3 of TaskItemAction.
     */
    private fun renderOptionalSwitchRow(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // While the item is null, neither replace group below is started. Actions stored on an
            // earlier pass that had an item are dropped, and they are built again when an item
            // appears.
            val item = (secondValue as MutableState<*>).value as DayTaskItem?
            if (item != null) {
                // Here thirdValue holds the Boolean state and firstValue the view model, which is
                // the opposite of the layout in renderSwitchPair.
                val checked = (thirdValue as MutableState<*>).value as Boolean
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(945215808)
                val viewModel = firstValue as PlannerViewModel
                // Again the non-short-circuit or is used, so both compare slots are read even when
                // the view model has already changed.
                val changed = composerImpl.changedInstance(viewModel) or composerImpl.changed(item)
                var onFirst = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (changed || onFirst === empty) {
                    onFirst = TaskItemAction(viewModel, item, 2)
                    composerImpl.updateRememberedValue(onFirst)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(945217729)
                val changedAgain = composerImpl.changedInstance(viewModel) or composerImpl.changed(item)
                var onSecond = composerImpl.rememberedValue()
                if (changedAgain || onSecond === empty) {
                    onSecond = TaskItemAction(viewModel, item, 3)
                    composerImpl.updateRememberedValue(onSecond)
                }
                composerImpl.endReplaceGroup()
                ColorPicker.ColorPickerSection(
                    item, checked, onFirst as Function0<*>, onSecond as Function0<*>, composerImpl, 0,
                )
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. The Modifier companion and Composer.Empty are read once and shared by
     * every inline branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2 and skipping is true, only skipToGroupEnd() is called and the
                // body is skipped. The same check opens every branch.
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-189576396)
                // In kind 0 the confirm action is rebuilt only when the AccountViewModel instance
                // changes. The two states are cast inside the if, so they are read only when a new
                // action is made.
                val viewModel = firstValue as AccountViewModel
                val changed = composerImpl.changedInstance(viewModel)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    val thirdState = thirdValue as MutableState<*>
                    val secondState = secondValue as MutableState<*>
                    // StateAction variant 1 receives the view model, then the state from
                    // secondValue, then the state from thirdValue.
                    onClick = StateAction(viewModel, secondState, thirdState, 1)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit,
                    content = AccountComposables.confirmButtonContent,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-611205158)
                // In kind 1 only the two-argument callback is compared. Both states are cast on
                // every pass because the enabled flag below reads them.
                val onSubmit = firstValue as Function2<*, *, *>
                val changed = composerImpl.changed(onSubmit)
                var onClick = composerImpl.rememberedValue()
                val thirdState = thirdValue as MutableState<*>
                val secondState = secondValue as MutableState<*>
                if (changed || onClick === empty) {
                    // StateAction variant 2 captures the callback with both states, not with their
                    // current strings.
                    onClick = StateAction(onSubmit, secondState, thirdState, 2)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit, enabled = !(secondState.value as String).isBlank() && !(thirdState.value as String).isBlank(),
                    content = AccountComposables.submitButtonContent,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(1926180815)
                // In kind 2 the callback is compared, and the name state is captured when the
                // action is built.
                val onSave = firstValue as Function1<*, *>
                val changed = composerImpl.changed(onSave)
                var onClick = composerImpl.rememberedValue()
                val nameState = secondValue as MutableState<*>
                if (changed || onClick === empty) {
                    // InputSubmitAction variant 0 captures the state object from secondValue, not
                    // the string it holds right now.
                    onClick = InputSubmitAction(0, onSave, nameState)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                // The name is read on every pass, so each edit runs ProfileNameRules.normalize
                // again. The button is enabled only while normalize returns a non-null value.
                val name = nameState.value as String
                (@Composable { TextButton(
                    onClick as () -> Unit, enabled = (thirdValue as ProfileNameRules).normalize(name) != null,
                    content = SAVE_NAME_BUTTON,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-2128824305)
                // In kind 3 the FocusSession is compared by identity, so a new but equal session
                // object still rebuilds the action. Both states are cast only when a new action is
                // built.
                val session = firstValue as FocusSession
                val changed = composerImpl.changedInstance(session)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    val thirdState = thirdValue as MutableState<*>
                    val secondState = secondValue as MutableState<*>
                    onClick = StateAction(session, secondState, thirdState, 4)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = ForestComposables.meadowDialog as @Composable RowScope.() -> Unit,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-2128793612)
                // In kind 4 the action depends on both the StatsViewModel instance and the
                // FocusSession instance. The state in secondValue is captured but not compared.
                val viewModel = firstValue as StatsViewModel
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                val session = thirdValue as FocusSession
                val changed = viewModelChanged or composerImpl.changedInstance(session)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    val secondState = secondValue as MutableState<*>
                    // StateAction variant 5 receives the view model, the session and the state in
                    // that order.
                    onClick = StateAction(viewModel, session, secondState, 5)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = ForestComposables.treeTypeCard as @Composable RowScope.() -> Unit,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-543085113)
                val onSubmit = firstValue as Function2<*, *, *>
                val changed = composerImpl.changed(onSubmit)
                var onClick = composerImpl.rememberedValue()
                // In kind 5 secondValue is a GroupForm, not a state. Only the callback is
                // compared, and the form is captured when the action is built.
                val form = secondValue as GroupForm
                if (changed || onClick === empty) {
                    // PairAction variant 6 takes the form first and the callback second.
                    onClick = PairAction(6, form, onSubmit)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                // nameText is read on every pass, so enabled tracks the text as it is edited.
                // Whitespace-only text counts as empty.
                val hasName = !(form.nameText.value as String).isBlank()
                val label = thirdValue as String
                (@Composable { TextButton(
                    onClick as () -> Unit, enabled = hasName,
                    content = { LabelButtonContent(label, 0).invoke(this) },
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(907760559)
                // In kind 6 the RemoteGroup is compared with changed, which uses equals, while the
                // GroupViewModel is compared by identity. The same group also drives the button's
                // content lambda below.
                val group = firstValue as RemoteGroup
                val groupChanged = composerImpl.changed(group)
                val viewModel = thirdValue as GroupViewModel
                val changed = groupChanged or composerImpl.changedInstance(viewModel)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    val secondState = secondValue as MutableState<*>
                    // StateAction variant 7 captures the group, the view model and the state in
                    // secondValue.
                    onClick = StateAction(group, viewModel, secondState, 7)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = composableSlot(composableLambdaInstance(1655878836, true, LeaveOrDeleteButtonContent(group, 0))),
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1104577828)
                // In kind 7 only the one-argument callback is compared. The state in secondValue
                // is cast only when a new action is built.
                val onSubmit = firstValue as Function1<*, *>
                val changed = composerImpl.changed(onSubmit)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    val secondState = secondValue as MutableState<*>
                    // InputSubmitAction variant 2 uses the same argument shape as variant 0 in
                    // kind 2.
                    onClick = InputSubmitAction(2, onSubmit, secondState)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                // The button label comes from thirdValue and goes to LabelButtonContent variant 1.
                // Kind 5 uses variant 0 for its label.
                val label = thirdValue as String
                (@Composable { TextButton(
                    onClick as () -> Unit,
                    content = composableLambdaInstance(-755054113, true, LabelButtonContent(label, 1)) as @Composable RowScope.() -> Unit,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Kind 8 draws a full-width clickable bar. Tapping the bar runs the callback from
                // firstValue through ClickAction variant 0, and the two icon buttons inside it
                // have their own actions.
                val fullWidth = modifierCompanion.fillMaxWidth()
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(2037198584)
                // Only this callback is compared, so a new lambda instance from the caller
                // rebuilds the bar's click action.
                val onTap = firstValue as Function0<*>
                val tapChanged = composerImpl.changed(onTap)
                var clickAction = composerImpl.rememberedValue()
                if (tapChanged || clickAction === empty) {
                    clickAction = ClickAction(onTap, 0)
                    composerImpl.updateRememberedValue(clickAction)
                }
                composerImpl.endReplaceGroup()
                val clickableModifier =
                    fullWidth.clickable(onClick = clickAction as () -> Unit)
                // The same 6 is used for the bar's vertical padding and for the gap between its
                // children.
                val spacing = 6f
                val paddedModifier = clickableModifier.padding(horizontal = 12.dp, vertical = spacing.dp)
                // Row layout node
                (@Composable { Row(paddedModifier, Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
                val rowScope = this
                val typography = themeTypography
                AppText.text(
                    "\ud83e\uddd8", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography(composerImpl, 0).titleMedium, composerImpl, 6, 0, 65534,
                )
                val label = stringOf(composerImpl, R.string.bar_meditation)
                val meditationState = secondValue as MutableState<*>
                // remainingSeconds is split into minutes and seconds. 125 gives 2 and 5, shown as
                // "02:05", and 3725 gives "62:05" because hours are not split out.
                val totalSeconds = (meditationState.value as MeditationState).remainingSeconds
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                // Locale.US keeps ASCII digits in the timer whatever the device's locale. The
                // label and the time are joined by a middle dot with spaces around it.
                val text = label + " \u00b7 " + String.format(Locale.US, "%02d:%02d", minutes, seconds)
                val bodyStyle = typography(composerImpl, 0).bodyMedium
                // weight(1f, fill = true) lets this text take whatever width the emoji and the two
                // icon buttons leave, so long labels shrink it instead of pushing the buttons off
                // the row.
                AppText.text(
                    text, with(rowScope) { modifierCompanion.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, bodyStyle, composerImpl, 0, 3120, 55292,
                )
                composerImpl.startReplaceGroup(-27020837)
                // The toggle action depends on both the meditation state object and the view
                // model. The stop action below depends only on the view model.
                val stateChanged = composerImpl.changed(meditationState)
                val viewModel = thirdValue as MeditationBarViewModel
                val changed = stateChanged or composerImpl.changedInstance(viewModel)
                var onToggle = composerImpl.rememberedValue()
                if (changed || onToggle === empty) {
                    // PairAction variant 11 captures the view model and the meditation state.
                    onToggle = PairAction(11, viewModel, meditationState)
                    composerImpl.updateRememberedValue(onToggle)
                }
                composerImpl.endReplaceGroup()
                (@Composable { IconButton(onToggle as () -> Unit, content = composableLambdaInstance(-649947869, true, StateContent(meditationState, 18)) as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 196608)
                composerImpl.startReplaceGroup(-27006945)
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var onStop = composerImpl.rememberedValue()
                if (viewModelChanged || onStop === empty) {
                    // PlaybackAction variant 5 is bound to the same MeditationBarViewModel as the
                    // toggle.
                    onStop = PlaybackAction(viewModel, 5)
                    composerImpl.updateRememberedValue(onStop)
                }
                composerImpl.endReplaceGroup()
                (@Composable { IconButton(onStop as () -> Unit, content = MeditationBarComposables.stopIcon as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 196608)
                } } as (Composer, Int) -> Unit)(composerImpl, 0)
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Kind 9 uses 8 dp gaps both between colour options on a line and between wrapped
                // lines.
                val spacing = 8f
                val horizontalArrangement = Arrangement.spacedBy(spacing.dp)
                val verticalArrangement = Arrangement.spacedBy(spacing.dp)
                val color = firstValue as HabitColor
                val onSelect = secondValue as Function1<*, *>
                // The colour, the selection callback and the done callback go straight to
                // ColorOptions without being remembered, so a new content lambda is built on every
                // pass.
                val onDone = thirdValue as Function0<*>
                (@Composable { FlowRow(
                    horizontalArrangement = horizontalArrangement, verticalArrangement = verticalArrangement,
                    content = composableLambdaInstance(-1190651282, true, ColorOptions(color, onSelect, onDone)) as @Composable FlowRowScope.() -> Unit,
                ) } as (Composer, Int) -> Unit)(composer, 1573296)
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Kind 10 follows the same empty and non-empty split as renderHistoryList. Here
                // the empty text uses the default style and colour, and the LazyColumn has no
                // height cap and no spacing.
                val notes = firstValue as List<*>
                if (notes.isEmpty()) {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(61670836)
                    AppText.text(
                        stringOf(composerImpl, R.string.notes_history_empty), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070,
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(61848280)
                    composerImpl.startReplaceGroup(279091678)
                    val notesChanged = composerImpl.changedInstance(notes)
                    val onOpen = secondValue as Function1<*, *>
                    // The content is rebuilt when the list instance changes, when the callback
                    // changes, or when the formatter instance changes.
                    val openChanged = notesChanged or composerImpl.changed(onOpen)
                    val formatter = thirdValue as DateTimeFormatter
                    val changed = openChanged or composerImpl.changedInstance(formatter)
                    var content = composerImpl.rememberedValue()
                    if (changed || content === empty) {
                        // HistoryItems variant 4 takes a callback in the position where variant 9
                        // takes a label String.
                        content = HistoryItems(notes, onOpen, formatter, 4)
                        composerImpl.updateRememberedValue(content)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { LazyColumn(
                        content = content as LazyListScope.() -> Unit,
                    ) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(1434585422)
                // In kind 11 the action is rebuilt when the TemplateViewModel instance changes or
                // when the CustomTemplate changes by equals. The state in secondValue is cast only
                // when a new action is built.
                val viewModel = firstValue as TemplateViewModel
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                val template = thirdValue as CustomTemplate
                val changed = viewModelChanged or composerImpl.changed(template)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    val secondState = secondValue as MutableState<*>
                    // StateAction variant 10 receives the view model, the template and the state.
                    onClick = StateAction(viewModel, template, secondState, 10)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit,
                    content = TemplateComposables.applyButtonContent as @Composable RowScope.() -> Unit,
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Zero insets on every side mean the app bar adds no padding for system bars
                // itself.
                val insets = WindowInsets(0, 0, 0, 0)
                val items = firstValue as List<*>
                val secondState = secondValue as MutableState<*>
                // The title and the navigation icon both read the state in secondValue. Both
                // content lambdas are created anew on every pass, so they always capture the
                // current list and callback.
                val title = composableLambdaInstance(-734378722, true, ListContent(10, items, secondState))
                val onAction = thirdValue as Function0<*>
                (@Composable { TopAppBar(
                    title as @Composable () -> Unit, navigationIcon = composableLambdaInstance(-225599908, true, ActionsContent(3, onAction, secondState)) as @Composable () -> Unit,
                    windowInsets = insets,
                ) } as (Composer, Int) -> Unit)(composer, 390)
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-621698172)
                val secondState = secondValue as MutableState<*>
                // In kind 13 the state, the callback and the Uri are all compared, so a new Uri
                // instance rebuilds the confirm action.
                val stateChanged = composerImpl.changed(secondState)
                val onConfirm = firstValue as Function1<*, *>
                val confirmChanged = stateChanged or composerImpl.changed(onConfirm)
                val uri = thirdValue as Uri
                val changed = confirmChanged or composerImpl.changedInstance(uri)
                var onClick = composerImpl.rememberedValue()
                if (changed || onClick === empty) {
                    // StateAction variant 12 receives the callback, the Uri and the state.
                    onClick = StateAction(onConfirm, uri, secondState, 12)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                (@Composable { TextButton(
                    onClick as () -> Unit,
                    content = ShareOptionPresets.backupImportConfirmButton.rowContent(),
                ) } as (Composer, Int) -> Unit)(composerImpl, 805306368)
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val composerImpl = composer as Composer
                // Column layout node
                (@Composable { Column(modifierCompanion, Arrangement.Top, Alignment.Start) {
                // A handle is turned into a t.me link; blank or placeholder values hide the button.
                var chatLink: String? = "exampleChannel"
                // This condition tests a literal, so its result never changes between passes. A
                // value starting with "http" is used as it is, while "@name" or "name" gets the
                // fixed link prefix with any leading @ removed.
                if ("exampleChannel".isBlank() || "exampleChannel".startsWith("PLACEHOLDER", false)) {
                    chatLink = null
                }
                if (chatLink != null) {
                    if (!chatLink.startsWith("http", false)) {
                        chatLink = "https://t.me/" + chatLink.removePrefix("@")
                    }
                }
                // This outer group is always opened, and the inner group only when a link exists.
                // That keeps the email part below in the same slot position either way.
                composerImpl.startReplaceGroup(-71478621)
                val secondState = secondValue as MutableState<*>
                val context = firstValue as Context
                if (chatLink != null) {
                    composerImpl.startReplaceGroup(-1285186686)
                    // changed(this) also ties the action to the ColumnScope receiver, together
                    // with the context and the link.
                    val changed = composerImpl.changed(this) or composerImpl.changedInstance(context) or composerImpl.changed(chatLink)
                    var onClick = composerImpl.rememberedValue()
                    if (changed || onClick === empty) {
                        // OpenLinkAction variant 0 opens the chat link. Variant 1 in kind 15 is
                        // used for the donation link.
                        onClick = OpenLinkAction(chatLink, secondState, context, 0)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { OutlinedButton(
                        onClick as () -> Unit, Modifier.fillMaxWidth(),
                        content = SettingOptionPresets.telegramFeedbackButton.rowContent(),
                    ) } as (Composer, Int) -> Unit)(composer, 805306416)
                    (@Composable { Spacer(modifierCompanion.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composerImpl.endReplaceGroup()
                // Uses the same blank and "PLACEHOLDER" test as the chat link, but with no prefix
                // added. Either button can be hidden without affecting the other.
                val email: String? =
                    if (!"support@app.example".isBlank() &&
                        !"support@app.example".startsWith("PLACEHOLDER", false)
                    ) {
                        "support@app.example"
                    } else {
                        null
                    }
                composerImpl.startReplaceGroup(-71464429)
                if (email != null) {
                    composerImpl.startReplaceGroup(-1285172371)
                    // The email action also depends on the state in thirdValue, which is compared
                    // with changed. EmailAction is the only action in this kind that captures both
                    // states.
                    val changed = composerImpl.changedInstance(context) or composerImpl.changed(email) or composerImpl.changed(this)
                    val thirdState = thirdValue as MutableState<*>
                    val changedState = changed or composerImpl.changed(thirdState)
                    var onClick = composerImpl.rememberedValue()
                    if (changedState || onClick === empty) {
                        onClick = EmailAction(context, email, secondState, thirdState)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { OutlinedButton(
                        onClick as () -> Unit, Modifier.fillMaxWidth(),
                        content = SettingOptionPresets.emailFeedbackButton.rowContent(),
                    ) } as (Composer, Int) -> Unit)(composer, 805306416)
                }
                composerImpl.endReplaceGroup()
                } } as (Composer, Int) -> Unit)(composerImpl, 0)
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val centerHorizontally = Alignment.CenterHorizontally
                val composerImpl = composer as Composer
                // Column layout node
                (@Composable { Column(modifierCompanion, Arrangement.Top, centerHorizontally) {
                (@Composable { Image(
                    painterResource(R.drawable.fox_coins), null,
                    modifierCompanion.size(96.dp),
                ) } as (Composer, Int) -> Unit)(composer, 432)
                val spacing = 8f
                (@Composable { Spacer(modifierCompanion.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // The description is resolved through stringOf with the composer, in the same way
                // as the other text here.
                val description = stringOf(composer, R.string.support_pick_desc)
                val typography = themeTypography
                AppText.text(
                    description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    typography(composer, 0).bodyMedium, composer, 0, 0, 65534,
                )
                (@Composable { Spacer(modifierCompanion.height(12f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // Uses the same placeholder test as kind 14. If it removes the URL, only the
                // donation button and its spacer disappear.
                var donationUrl: String? = "https://donate.example/support"
                if ("https://donate.example/support".isBlank() ||
                    "https://donate.example/support".startsWith("PLACEHOLDER", false)
                ) {
                    donationUrl = null
                }
                composerImpl.startReplaceGroup(-71406113)
                val secondState = secondValue as MutableState<*>
                val context = firstValue as Context
                // The spacer sits inside this if, so when the button is hidden the gap below it is
                // hidden too.
                if (donationUrl != null) {
                    composerImpl.startReplaceGroup(-1285114299)
                    val changed = composerImpl.changed(this) or composerImpl.changedInstance(context) or composerImpl.changed(donationUrl)
                    var onClick = composerImpl.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = OpenLinkAction(donationUrl, secondState, context, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { Button(
                        onClick as () -> Unit, Modifier.fillMaxWidth(),
                        content = SettingOptionPresets.boostyButton.rowContent(),
                    ) } as (Composer, Int) -> Unit)(composer, 805306416)
                    (@Composable { Spacer(modifierCompanion.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                composerImpl.endReplaceGroup()
                // The phone is checked only for blankness; there is no "PLACEHOLDER" test here.
                // The button copies through the ClipboardManager in thirdValue rather than opening anything.
                val phone: String? = if (!"+70000000000".isBlank()) "+70000000000" else null
                composerImpl.startReplaceGroup(-71391529)
                if (phone != null) {
                    composerImpl.startReplaceGroup(-1285099944)
                    // The phone string is not passed on. DonateAction variant 1 captures the
                    // context, the clipboard and the state, and it is rebuilt when the context or
                    // the clipboard instance changes.
                    val contextChanged = composerImpl.changedInstance(context)
                    val clipboard = thirdValue as ClipboardManager
                    val changed = contextChanged or composerImpl.changedInstance(clipboard)
                    var onClick = composerImpl.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = DonateAction(context, clipboard, secondState, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { OutlinedButton(
                        onClick as () -> Unit, Modifier.fillMaxWidth(),
                        content = SettingOptionPresets.sbpButton.rowContent(),
                    ) } as (Composer, Int) -> Unit)(composer, 805306416)
                }
                composerImpl.endReplaceGroup()
                } } as (Composer, Int) -> Unit)(composerImpl, 0)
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
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The flow of update versions is read before any group is opened. It is collected
                // below so that each new version becomes a composition input.
                val version = WidgetUpdates.version
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-2118063805)
                val context = secondValue as Context
                val contextChanged = composerImpl.changedInstance(context)
                val repository = thirdValue as WidgetRepository
                val changed = contextChanged or composerImpl.changedInstance(repository)
                var load = composerImpl.rememberedValue()
                if (changed || load === empty) {
                    // The loader is rebuilt when the context or repository instance changes. The
                    // third argument is always null here.
                    load = WidgetLoader(context, repository, null)
                    composerImpl.updateRememberedValue(load)
                }
                composerImpl.endReplaceGroup()
                // Data is kept in state and reloaded whenever the version flow emits.
                composerImpl.startReplaceGroup(-1216679840)
                composerImpl.startReplaceGroup(1129678123)
                var remembered = composerImpl.rememberedValue()
                // The WidgetData in firstValue seeds the state only on first composition. Later
                // values of firstValue are ignored, and new data arrives only through writes to
                // dataState.
                if (remembered === empty) {
                    val policy = structuralEqualityPolicy<Any?>()
                    remembered = mutableStateOf<Any?>(firstValue as WidgetData, policy)
                    composerImpl.updateRememberedValue(remembered)
                }
                val dataState = remembered as MutableState<*>
                composerImpl.endReplaceGroup()
                // collectAsState turns the version flow into a State. Reading its value makes the
                // version a composition input, and it is converted to a Long to serve as the
                // effect key.
                val versionKey: Long = ((@Composable { version.collectAsState() } as (Composer, Int) -> State<*>)(composerImpl, 0).value as Number).toLong()
                composerImpl.startReplaceGroup(1129681208)
                val loadChanged = composerImpl.changedInstance(load)
                var effect = composerImpl.rememberedValue()
                // The effect lambda is rebuilt when the loader instance changes. LaunchedEffect
                // restarts only when versionKey changes, which cancels the running block and
                // starts the current one.
                if (loadChanged || effect === empty) {
                    effect = WidgetReloadEffect(load as Function1<*, *>, dataState, null)
                    composerImpl.updateRememberedValue(effect)
                }
                composerImpl.endReplaceGroup()
                (@Composable { LaunchedEffect(versionKey, effect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                // dataState is read after the effect is set up. The first pass shows the seeded
                // data, and later passes show whatever has been written to dataState since.
                val value = dataState.value
                composerImpl.endReplaceGroup()
                val data = value as WidgetData
                val items: List<WidgetItem> = data.items
                // Counts the items marked completed. For five items with two completed the count
                // is 2, and an empty list gives 0.
                val completedCount = items.count { it.completed }
                val summary = data.summary
                (@Composable { GlanceTheme(
                    content = composableLambdaInstance(-1394887094, true, WidgetContent(summary, context, items, completedCount)) as @Composable () -> Unit,
                ) } as (Composer, Int) -> Unit)(composerImpl, 48)
                return Unit
            }
        }
    }
}

/** The theme's typography and colours, read through the composer passed in. */
private val themeTypography = @Composable { MaterialTheme.typography } as (Composer, Int) -> Typography
/**
 * Reads MaterialTheme.colorScheme through the composer passed in, with change flags of 0.
 */
private val themeColors = @Composable { MaterialTheme.colorScheme } as (Composer, Int) -> ColorScheme
/**
 * Resolves a string resource id through stringResource with the given composer, so the text
 * follows the current locale on each pass.
 */
private fun stringOf(composer: Composer, id: Int) = (@Composable { stringResource(id) } as (Composer, Int) -> String)(composer, 0)

/**
 * A compiled content lambda (ComposableLambdaImpl) as the RowScope slot that the call expects.
 * The cast is unchecked: a checked cast to a function type counts the lambda's first interface
 * (a content without scope) and fails.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.rowContent(): T = this as T
