@file:Suppress("UNCHECKED_CAST")

package app.habit.ui

import androidx.compose.foundation.layout.c_2
import app.sound.ActionLambda
import app.state.Composer
import app.state.ComposerEmpty
import app.state.CountState
import app.state.MutableState
import app.state.SlotComposer
import app.state.Updater
import app.task.ui.CounterAction
import app.task.ui.StateSetterAction
import app.task.ui.TodayFilterContent
import app.task.ui.ToggleValueAction
import app.timer.ToggleIdInSetAction
import app.ui.compose.AppSurface
import app.ui.compose.AppText
import app.ui.compose.Checkboxes
import app.ui.compose.LocalPalette
import app.ui.compose.LocalTypography
import app.ui.compose.Palette
import app.ui.compose.ThemeTypography
import app.ui.graphics.Colors
import app.ui.input.NumberInputs
import app.ui.lambda.ComposableLambdas
import app.ui.layout.Arrangement
import app.ui.layout.CardScope
import app.ui.layout.ColumnPolicy
import app.ui.layout.ComposeHelpers
import app.ui.layout.LoadingSpinner
import app.ui.layout.RowPolicy
import app.context.Alignments
import app.ui.modifier.ComposedModifiers
import app.context.Modifier
import app.ui.node.ComposeNode
import app.ui.support.NodeKeys
import app.util.AppUtils
import com.calrotix.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the column for a sport session: a title, selected/total progress, one checkable row per
 * exercise and a toggle-all button when there are several. It then shows rest presets or a running
 * countdown, then a confirm button. selectedSets holds indices into exercises.
 */
class SportSessionSheet(
    private val sportName: String,
    private val exercises: List<String>,
    private val onRestSelected: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val selectedSets: MutableState<Set<Int>>,
    private val restTimer: CountState,
    private val restSeconds: MutableState<Int>,
    private val customRestEnabled: MutableState<Boolean>
) : Function3<CardScope, Composer, Int, Unit> {
    override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
        // When the change flags show nothing to redo and the composer is skipping, the whole group
        // is skipped. Otherwise every startReplaceGroup below must meet a matching endGroup on
        // every path.
        if ((changed and 17) != 16 || !(composer as SlotComposer).skipping) {
            val modifier = Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 20f, 0.0f, 2)
            val columnPolicy = ColumnPolicy.measurePolicy(Arrangement.vertical, Alignments.start, composer, 0)
            val slots = composer as SlotComposer
            val columnKeyHash = slots.compoundKeyHash
            val columnLocals = slots.currentLocals()
            val columnModifier = ComposedModifiers.materialize(composer, paddedModifier)
            val columnFactory = ComposeNode.nodeFactory
            // The node is created on first insertion and reused on recomposition. The key hash is
            // rewritten only when inserting or when it has changed.
            slots.startReusableNode()
            if (slots.inserting) {
                slots.createNode(columnFactory)
            } else {
                slots.useNode()
            }
            Updater.set(ComposeNode.setMeasurePolicy, composer, columnPolicy)
            Updater.set(ComposeNode.setLocals, composer, columnLocals)
            val setColumnKeyHash = ComposeNode.setCompositeKeyHash
            if (slots.inserting || slots.rememberedValue() != columnKeyHash) {
                NodeKeys.updateKeyHash(columnKeyHash, slots, columnKeyHash, setColumnKeyHash)
            }
            Updater.set(ComposeNode.setModifier, composer, columnModifier)

            AppText.text(
                "\uD83D\uDCAA " + sportName,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (slots.consume(LocalTypography.local) as ThemeTypography).titleLarge,
                composer, 0, 0, 65534
            )

            val smallGap = 4f
            LoadingSpinner.render(composer, c_2.f(modifier, smallGap))

            // Shows the selected count against the exercise count, for example 2 of 5. Reading
            // selectedSets.value here makes the sheet recompose when the selection changes.
            val progress = AppUtils.stringResourceWithArgs(
                R.string.today_sport_progress,
                arrayOf<Any?>(selectedSets.value.size, exercises.size),
                composer
            )
            val progressStyle = (slots.consume(LocalTypography.local) as ThemeTypography).bodyMedium
            AppText.text(
                progress,
                null, (slots.consume(LocalPalette.local) as Palette).onSurfaceVariant, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null,
                progressStyle, composer, 0, 0, 65530
            )

            val gap = 8f
            LoadingSpinner.render(composer, c_2.f(modifier, gap))
            val empty = ComposerEmpty.value
            // The loop runs inside its own group, closed after the loop, so a change in the number
            // of rows stays within it.
            slots.startReplaceGroup(1983446334)
            exercises.forEachIndexed { index, exercise ->
                val rowModifier = c_2.d(modifier, 1.0f)
                slots.startReplaceGroup(-1045155440)
                // The row callback is rebuilt only when the index changes. selectedSets is the
                // same state object every time, so it is not a key.
                val indexChanged = slots.changed(index)
                var onToggle: Any? = slots.rememberedValue()
                if (indexChanged || onToggle === empty) {
                    onToggle = ToggleValueAction(index, selectedSets, 5)
                    slots.updateRememberedValue(onToggle)
                }
                slots.endGroup(false)
                // Clicking anywhere on the row toggles the index. The checkbox has its own
                // remembered callback with the same index key.
                val clickableRowModifier =
                    androidx.compose.foundation.a_2.e(rowModifier, false, null, onToggle as () -> Unit, 7)
                val rowPolicy = RowPolicy.measurePolicy(Arrangement.horizontal, Alignments.centerVertically, composer, 48)
                val rowKeyHash = slots.compoundKeyHash
                val rowLocals = slots.currentLocals()
                val rowModifierNode = ComposedModifiers.materialize(composer, clickableRowModifier)
                val rowFactory = ComposeNode.nodeFactory
                slots.startReusableNode()
                if (slots.inserting) {
                    slots.createNode(rowFactory)
                } else {
                    slots.useNode()
                }
                Updater.set(ComposeNode.setMeasurePolicy, composer, rowPolicy)
                Updater.set(ComposeNode.setLocals, composer, rowLocals)
                val setRowKeyHash = ComposeNode.setCompositeKeyHash
                if (slots.inserting || slots.rememberedValue() != rowKeyHash) {
                    NodeKeys.updateKeyHash(rowKeyHash, slots, rowKeyHash, setRowKeyHash)
                }
                Updater.set(ComposeNode.setModifier, composer, rowModifierNode)

                val checked = selectedSets.value.contains(index)
                slots.startReplaceGroup(1314432847)
                val checkIndexChanged = slots.changed(index)
                var onCheckedChange: Any? = slots.rememberedValue()
                if (checkIndexChanged || onCheckedChange === empty) {
                    onCheckedChange = ToggleIdInSetAction(index, selectedSets, 1)
                    slots.updateRememberedValue(onCheckedChange)
                }
                slots.endGroup(false)
                Checkboxes.checkbox(
                    checked, onCheckedChange as (Boolean) -> Unit, null, false, null, null, composer, 0, 60
                )

                val exerciseStyle = (slots.consume(LocalTypography.local) as ThemeTypography).bodyLarge
                val exerciseColor: Long
                // Selected exercises are dimmed to 60% alpha. Each branch uses its own group key
                // so that switching branches keeps the slots aligned.
                if (selectedSets.value.contains(index)) {
                    slots.startReplaceGroup(2093123066)
                    exerciseColor = Colors.withAlpha((slots.consume(LocalPalette.local) as Palette).onSurfaceVariant, 0.6f)
                    slots.endGroup(false)
                } else {
                    slots.startReplaceGroup(2093244276)
                    exerciseColor = (slots.consume(LocalPalette.local) as Palette).onSurface
                    slots.endGroup(false)
                }
                AppText.text(
                    exercise,
                    null, exerciseColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    exerciseStyle, composer, 0, 0, 65530
                )
                // Closes the row node started for this exercise.
                slots.endGroup(true)
            }
            slots.endGroup(false)
            slots.startReplaceGroup(1983486804)
            // Toggle-all appears only with more than one exercise. Its callback is rebuilt when
            // the exercises list changes.
            if (exercises.size > 1) {
                slots.startReplaceGroup(1983489844)
                val listChanged = slots.changed(exercises)
                var toggleAll: Any? = slots.rememberedValue()
                if (listChanged || toggleAll === empty) {
                    toggleAll = com.vk.id.storage.a_2(9, exercises, selectedSets)
                    slots.updateRememberedValue(toggleAll)
                }
                slots.endGroup(false)
                val toggleAllContent = ComposableLambdas.rememberLambda(
                    1792429508, TodayFilterContent(exercises, selectedSets, 3), composer
                )
                AppSurface.textButton(
                    toggleAll as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    toggleAllContent,
                    composer,
                    805306368,
                    510
                )
            }
            slots.endGroup(false)

            LoadingSpinner.render(composer, c_2.f(modifier, gap))
            AppUtils.stringResource(composer, R.string.today_sport_rest).let {
                AppText.text(
                    it,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (slots.consume(LocalTypography.local) as ThemeTypography).labelLarge,
                    composer, 0, 0, 65534
                )
            }
            LoadingSpinner.render(composer, c_2.f(modifier, smallGap))

            // A timer value of zero or below means no rest is running, so the presets and custom
            // option show. Otherwise the countdown shows.
            if (restTimer.intValue <= 0) {
                slots.startReplaceGroup(1360238871)
                val buttonsPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(gap), Alignments.top, composer, 6)
                val buttonsKeyHash = slots.compoundKeyHash
                val buttonsLocals = slots.currentLocals()
                val buttonsModifier = ComposedModifiers.materialize(composer, modifier)
                val buttonsFactory = ComposeNode.nodeFactory
                slots.startReusableNode()
                if (slots.inserting) {
                    slots.createNode(buttonsFactory)
                } else {
                    slots.useNode()
                }
                Updater.set(ComposeNode.setMeasurePolicy, composer, buttonsPolicy)
                Updater.set(ComposeNode.setLocals, composer, buttonsLocals)
                val setButtonsKeyHash = ComposeNode.setCompositeKeyHash
                if (slots.inserting || slots.rememberedValue() != buttonsKeyHash) {
                    NodeKeys.updateKeyHash(buttonsKeyHash, slots, buttonsKeyHash, setButtonsKeyHash)
                }
                Updater.set(ComposeNode.setModifier, composer, buttonsModifier)

                slots.startReplaceGroup(-1045064482)
                // MinutesLabelContent labels each preset value, so 60, 90 and 120 display as
                // "1:00", "1:30" and "2:00". The callback is keyed on both the scope and the
                // value.
                listOf(60, 90, 120).forEach { minutes ->
                    slots.startReplaceGroup(1314517893)
                    val keysChanged = slots.changed(onRestSelected) or slots.changed(minutes)
                    var selectMinutes: Any? = slots.rememberedValue()
                    if (keysChanged || selectMinutes === empty) {
                        selectMinutes = ResetFlagAction(
                            minutes, restSeconds, restTimer, onRestSelected
                        )
                        slots.updateRememberedValue(selectMinutes)
                    }
                    slots.endGroup(false)
                    AppSurface.outlinedButton(
                        selectMinutes as () -> Unit, null, false, null, null, null, null, null, null,
                        ComposableLambdas.rememberLambda(
                            -1514177803, MinutesLabelContent(minutes), composer
                        ),
                        composer, 805306368, 510
                    )
                }

                // This opens a group and returns its remembered value, which the endGroup below
                // closes. The callback is built once and never rebuilt, since it captures only
                // customRestEnabled.
                var customRest: Any? = ComposeHelpers.nextGroupValue(-1045049555, slots, false)
                if (customRest === empty) {
                    customRest = StateSetterAction(customRestEnabled, 27)
                    slots.updateRememberedValue(customRest)
                }
                slots.endGroup(false)
                AppSurface.outlinedButton(
                    customRest as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    CommandWrapper.customButtonContent,
                    composer,
                    805306374,
                    510
                )
                // Closes the preset buttons row node.
                slots.endGroup(true)

                // The custom input appears only while the flag is set and no rest is running. It
                // accepts 5 to 600, starting at 90.
                if (customRestEnabled.value) {
                    val title = AppUtils.stringResource(composer, R.string.rest_custom_title)
                    val label = AppUtils.stringResource(composer, R.string.rest_custom_label)
                    val range = 5..600
                    slots.startReplaceGroup(1983576879)

                    var dismissCustom: Any? = slots.rememberedValue()
                    if (dismissCustom === empty) {
                        dismissCustom = StateSetterAction(customRestEnabled, 28)
                        slots.updateRememberedValue(dismissCustom)
                    }

                    slots.endGroup(false)
                    slots.startReplaceGroup(1983578933)

                    // Rebuilt when onRestSelected changes, because the callback captures it.
                    val scopeChanged = slots.changed(onRestSelected)
                    var updateRest: Any? = slots.rememberedValue()
                    if (scopeChanged || updateRest === empty) {
                        updateRest = ActionLambda(
                            customRestEnabled, onRestSelected, restSeconds, restTimer, 6
                        )
                        slots.updateRememberedValue(updateRest)
                    }
                    slots.endGroup(false)

                    NumberInputs.numberInputField(
                        title, label, 90, range, dismissCustom as () -> Unit, updateRest as (Int) -> Unit,
                        composer, 24960
                    )
                }
                // Closes the group opened for the no-timer branch.
                slots.endGroup(false)
            } else {
                slots.startReplaceGroup(1359539945)
                val timerPolicy = RowPolicy.measurePolicy(Arrangement.horizontal, Alignments.centerVertically, composer, 48)
                val timerKeyHash = slots.compoundKeyHash
                val timerLocals = slots.currentLocals()
                val timerModifier = ComposedModifiers.materialize(composer, modifier)
                val timerFactory = ComposeNode.nodeFactory
                slots.startReusableNode()
                if (slots.inserting) {
                    slots.createNode(timerFactory)
                } else {
                    slots.useNode()
                }
                Updater.set(ComposeNode.setMeasurePolicy, composer, timerPolicy)
                Updater.set(ComposeNode.setLocals, composer, timerLocals)
                val setTimerKeyHash = ComposeNode.setCompositeKeyHash
                if (slots.inserting || slots.rememberedValue() != timerKeyHash) {
                    NodeKeys.updateKeyHash(timerKeyHash, slots, timerKeyHash, setTimerKeyHash)
                }
                Updater.set(ComposeNode.setModifier, composer, timerModifier)

                // For example, 125 is shown as "2:05".
                val minutes = restTimer.intValue / 60
                val seconds = restTimer.intValue % 60
                val timerStyle = (slots.consume(LocalTypography.local) as ThemeTypography).headlineSmall
                AppText.text(
                    String.format("%d:%02d", *arrayOf(minutes, seconds)),
                    null, (slots.consume(LocalPalette.local) as Palette).primary, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    timerStyle, composer, 0, 0, 65530
                )

                LoadingSpinner.render(composer, c_2.r(modifier, 12f))
                slots.startReplaceGroup(-1045075837)
                var stopTimer: Any? = slots.rememberedValue()
                // Built once, because it captures only state objects that keep their identity.
                if (stopTimer === empty) {
                    stopTimer = CounterAction(restSeconds, restTimer)
                    slots.updateRememberedValue(stopTimer)
                }

                slots.endGroup(false)
                AppSurface.textButton(
                    stopTimer as () -> Unit, null, false, null, null, null, null, null, null,
                    CommandWrapper.timerButtonContent, composer, 805306374, 510
                )
                // The row node is closed first, then the group opened for the timer branch.
                slots.endGroup(true)
                slots.endGroup(false)
            }
            LoadingSpinner.render(composer, c_2.f(modifier, 12f))
            // Confirm is enabled only with at least one selection, and it calls onDismiss.
            val hasSelection = selectedSets.value.isNotEmpty()
            AppSurface.button(
                onDismiss,
                c_2.d(modifier, 1.0f),
                hasSelection,
                null, null, null, null, null, null,
                CommandWrapper.confirmButtonContent, composer, 805306416, 504
            )
            LoadingSpinner.render(composer, c_2.f(modifier, 28f))
            // Closes the column node opened at the top.
            slots.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
