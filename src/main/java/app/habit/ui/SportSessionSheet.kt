/*
 * Builds the body of a sport session sheet inside a column: a title with the sport name, a
 * progress line, one checkable row per exercise, a select-all button when there are several, a
 * rest section and a full-width button that calls onDismiss. All state lives in the MutableState
 * fields the caller passes in, so each click changes them and the next recomposition reads them
 * back. The rest section shows preset and custom buttons while restTimer is at or below 0, and a
 * countdown with a stop button otherwise. The custom dialog appears while customRestEnabled is
 * true.
 */
@file:Suppress("UNCHECKED_CAST")

package app.habit.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.sound.ActionLambda
import app.task.ui.CounterAction
import app.task.ui.StateSetterAction
import app.task.ui.TodayFilterContent
import app.task.ui.ToggleValueAction
import app.timer.ToggleIdInSetAction
import app.ui.compose.AppText
import app.ui.dialog.NumberInputDialog
import app.ui.compose.LayoutNodes
import com.calrotix.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * selectedSets holds indexes into exercises, not names, so reordering exercises changes which rows
 * appear checked; restTimer is displayed split by 60 into two parts, and onRestSelected is the
 * scope handed to the rest callbacks.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class SportSessionSheet(
    private val sportName: String,
    private val exercises: List<String>,
    private val onRestSelected: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val selectedSets: MutableState<Set<Int>>,
    private val restTimer: MutableIntState,
    private val restSeconds: MutableState<Int>,
    private val customRestEnabled: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs unless the change bits mark the call as unchanged and the composer allows
        // skipping; in that case the else branch skips to the end of the group.
        if ((changed and 17) != 16 || !composer.skipping) {
            val modifier = Modifier
            val paddedModifier = modifier.padding(horizontal = Dp(20f))
            // Column children are laid out top to bottom and start-aligned, inside 20 dp of
            // horizontal padding.
            val columnPolicy = LayoutNodes.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val slots = composer
            val columnKeyHash = slots.compoundKeyHash
            val columnLocals = slots.currentCompositionLocalMap
            val columnModifier = LayoutNodes.materialize(composer, paddedModifier)
            val columnFactory = LayoutNodes.constructor
            // Every node is opened with startReusableNode and must be closed by a matching
            // endNode; a new layout node is created only while inserting, otherwise the existing
            // one is reused and only its properties are set below.
            slots.startReusableNode()
            if (slots.inserting) {
                slots.createNode(columnFactory)
            } else {
                slots.useNode()
            }
            LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, columnPolicy)
            LayoutNodes.set(LayoutNodes.setLocals, composer, columnLocals)
            val setColumnKeyHash = LayoutNodes.setKeyHash
            // The key hash is written only for a new node or when the remembered hash differs,
            // which avoids a rewrite on every recomposition.
            if (slots.inserting || slots.rememberedValue() != columnKeyHash) {
                LayoutNodes.updateKeyHash(columnKeyHash, slots, columnKeyHash, setColumnKeyHash)
            }
            LayoutNodes.set(LayoutNodes.setModifier, composer, columnModifier)

            AppText.text(
                "\uD83D\uDCAA " + sportName,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                read(composer) { MaterialTheme.typography }.titleLarge,
                composer, 0, 0, 65534
            )

            val smallGap = 4f
            read(composer) { Spacer(modifier.height(Dp(smallGap))) }

            // Fills the progress string with the selected count and the exercise count, e.g. 2 of
            // 5 sets checked passes the arguments 2 and 5.
            val progress = stringOf(
                R.string.today_sport_progress,
                arrayOf<Any?>(selectedSets.value.size, exercises.size),
                composer
            )
            val progressStyle = read(composer) { MaterialTheme.typography }.bodyMedium
            AppText.text(
                progress,
                null, read(composer) { MaterialTheme.colorScheme }.onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null,
                progressStyle, composer, 0, 0, 65530
            )

            val gap = 8f
            read(composer) { Spacer(modifier.height(Dp(gap))) }
            val empty = Composer.Empty
            // Each startReplaceGroup is paired with an endReplaceGroup in the same order; the
            // fixed keys let the composer match this group's slots between recompositions.
            slots.startReplaceGroup(1983446334)
            exercises.forEachIndexed { index, exercise ->
                val rowModifier = modifier.fillMaxWidth(1.0f)
                slots.startReplaceGroup(-1045155440)
                val indexChanged = slots.changed(index)
                // The stored callback is rebuilt only when the index differs from the last
                // composition or the slot is still empty; otherwise the same instance is reused.
                var onToggle: Any? = slots.rememberedValue()
                if (indexChanged || onToggle === empty) {
                    onToggle = ToggleValueAction(index, selectedSets, 5)
                    slots.updateRememberedValue(onToggle)
                }
                slots.endReplaceGroup()
                val clickableRowModifier =
                    rowModifier.clickable(onClick = onToggle as () -> Unit)
                val rowPolicy = LayoutNodes.rowPolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                val rowKeyHash = slots.compoundKeyHash
                val rowLocals = slots.currentCompositionLocalMap
                val rowModifierNode = LayoutNodes.materialize(composer, clickableRowModifier)
                val rowFactory = LayoutNodes.constructor
                slots.startReusableNode()
                if (slots.inserting) {
                    slots.createNode(rowFactory)
                } else {
                    slots.useNode()
                }
                LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, rowPolicy)
                LayoutNodes.set(LayoutNodes.setLocals, composer, rowLocals)
                val setRowKeyHash = LayoutNodes.setKeyHash
                if (slots.inserting || slots.rememberedValue() != rowKeyHash) {
                    LayoutNodes.updateKeyHash(rowKeyHash, slots, rowKeyHash, setRowKeyHash)
                }
                LayoutNodes.set(LayoutNodes.setModifier, composer, rowModifierNode)

                // The checked state comes straight from selectedSets, so it follows the set as
                // soon as the set changes.
                val checked = selectedSets.value.contains(index)
                slots.startReplaceGroup(1314432847)
                val checkIndexChanged = slots.changed(index)
                var onCheckedChange: Any? = slots.rememberedValue()
                // Same rule as the row callback: it is rebuilt only on a new index or an empty
                // slot.
                if (checkIndexChanged || onCheckedChange === empty) {
                    onCheckedChange = ToggleIdInSetAction(index, selectedSets, 1)
                    slots.updateRememberedValue(onCheckedChange)
                }
                slots.endReplaceGroup()
                read(composer) { Checkbox(
                    checked, onCheckedChange as (Boolean) -> Unit
                ) }

                val exerciseStyle = read(composer) { MaterialTheme.typography }.bodyLarge
                val exerciseColor: Long
                // Selected exercises are drawn in onSurfaceVariant at 60 percent alpha and others
                // in onSurface; each branch has its own group key, so the slots of one branch are
                // never matched with the other's.
                if (selectedSets.value.contains(index)) {
                    slots.startReplaceGroup(2093123066)
                    exerciseColor = read(composer) { MaterialTheme.colorScheme }.onSurfaceVariant.copy(alpha = 0.6f).value.toLong()
                    slots.endReplaceGroup()
                } else {
                    slots.startReplaceGroup(2093244276)
                    exerciseColor = read(composer) { MaterialTheme.colorScheme }.onSurface.value.toLong()
                    slots.endReplaceGroup()
                }
                AppText.text(
                    exercise,
                    null, exerciseColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    exerciseStyle, composer, 0, 0, 65530
                )
                // Closes the row node opened for this exercise.
                slots.endNode()
            }
            slots.endReplaceGroup()
            // This group is opened whatever the exercise count, so the slots that follow stay
            // aligned whether or not the button is shown.
            slots.startReplaceGroup(1983486804)
            // With zero or one exercise, no select-all button is drawn.
            if (exercises.size > 1) {
                slots.startReplaceGroup(1983489844)
                // Keyed on the exercises list, so a new list builds a new callback bound to it.
                val listChanged = slots.changed(exercises)
                var toggleAll: Any? = slots.rememberedValue()
                if (listChanged || toggleAll === empty) {
                    toggleAll = com.vk.id.storage.ActionDispatcher(9, exercises, selectedSets)
                    slots.updateRememberedValue(toggleAll)
                }
                slots.endReplaceGroup()
                // The button content is wrapped by composableLambda under a fixed key, and
                // TodayFilterContent gets the same list and selection as the click action.
                val toggleAllContent = composableLambda(
                    composer, 1792429508, true, TodayFilterContent(exercises, selectedSets, 3)
                )
                read(composer) { TextButton(
                    toggleAll as () -> Unit,
                    content = { toggleAllContent(this, currentComposer, 0) }
                ) }
            }
            slots.endReplaceGroup()

            read(composer) { Spacer(modifier.height(Dp(gap))) }
            read(composer) { stringResource(R.string.today_sport_rest) }.let {
                AppText.text(
                    it,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    read(composer) { MaterialTheme.typography }.labelLarge,
                    composer, 0, 0, 65534
                )
            }
            read(composer) { Spacer(modifier.height(Dp(smallGap))) }

            // A timer value of 0 or below means no rest is running, so the choice buttons are
            // shown; any positive value switches to the countdown.
            if (restTimer.intValue <= 0) {
                slots.startReplaceGroup(1360238871)
                // The buttons are spaced by the same 8 dp gap that separates the sections.
                val buttonsPolicy = LayoutNodes.rowPolicy(Arrangement.spacedBy(Dp(gap)), Alignment.Top, composer, 6)
                val buttonsKeyHash = slots.compoundKeyHash
                val buttonsLocals = slots.currentCompositionLocalMap
                val buttonsModifier = LayoutNodes.materialize(composer, modifier)
                val buttonsFactory = LayoutNodes.constructor
                slots.startReusableNode()
                if (slots.inserting) {
                    slots.createNode(buttonsFactory)
                } else {
                    slots.useNode()
                }
                LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, buttonsPolicy)
                LayoutNodes.set(LayoutNodes.setLocals, composer, buttonsLocals)
                val setButtonsKeyHash = LayoutNodes.setKeyHash
                if (slots.inserting || slots.rememberedValue() != buttonsKeyHash) {
                    LayoutNodes.updateKeyHash(buttonsKeyHash, slots, buttonsKeyHash, setButtonsKeyHash)
                }
                LayoutNodes.set(LayoutNodes.setModifier, composer, buttonsModifier)

                slots.startReplaceGroup(-1045064482)
                // Each preset value gets its own button, labelled by MinutesLabelContent, e.g. 90
                // shows as 1:30.
                listOf(60, 90, 120).forEach { minutes ->
                    slots.startReplaceGroup(1314517893)
                    // Uses or rather than || so that both changed checks always run; each call
                    // reads a slot, and skipping the second would shift every slot read after it.
                    val keysChanged = slots.changed(onRestSelected) or slots.changed(minutes)
                    var selectMinutes: Any? = slots.rememberedValue()
                    if (keysChanged || selectMinutes === empty) {
                        // The preset callback captures the value, both rest states and the scope.
                        selectMinutes = ResetFlagAction(
                            minutes, restSeconds, restTimer, onRestSelected
                        )
                        slots.updateRememberedValue(selectMinutes)
                    }
                    slots.endReplaceGroup()
                    read(composer) { OutlinedButton(
                        selectMinutes as () -> Unit,
                        content = composableLambda(
                            composer, -1514177803, true, MinutesLabelContent(minutes)
                        ).let { label -> { label(this, currentComposer, 0) } }
                    ) }
                }
                slots.endReplaceGroup()

                // Remembered with no keys, so the first instance built is reused on every later
                // composition.
                var customRest: Any? = slots.run { startReplaceGroup(-1045049555); rememberedValue() }
                if (customRest === empty) {
                    customRest = StateSetterAction(customRestEnabled, 27)
                    slots.updateRememberedValue(customRest)
                }
                slots.endReplaceGroup()
                read(composer) { OutlinedButton(
                    customRest as () -> Unit,
                    content = { TodayContentLambda.customButton(this) }
                ) }
                // Closes the buttons row; the custom dialog below sits outside it.
                slots.endNode()

                // While customRestEnabled is true, a number dialog is shown that starts at 90 and
                // accepts 5 through 600.
                if (customRestEnabled.value) {
                    val title = read(composer) { stringResource(R.string.rest_custom_title) }
                    val label = read(composer) { stringResource(R.string.rest_custom_label) }
                    val range = 5..600
                    slots.startReplaceGroup(1983576879)

                    var dismissCustom: Any? = slots.rememberedValue()
                    if (dismissCustom === empty) {
                        dismissCustom = StateSetterAction(customRestEnabled, 28)
                        slots.updateRememberedValue(dismissCustom)
                    }

                    slots.endReplaceGroup()
                    slots.startReplaceGroup(1983578933)

                    // Only the scope is checked; the state fields are not keys, so the stored
                    // updater keeps the ones it was built with.
                    val scopeChanged = slots.changed(onRestSelected)
                    var updateRest: Any? = slots.rememberedValue()
                    if (scopeChanged || updateRest === empty) {
                        updateRest = ActionLambda(
                            customRestEnabled, onRestSelected, restSeconds, restTimer, 6
                        )
                        slots.updateRememberedValue(updateRest)
                    }
                    slots.endReplaceGroup()

                    read(composer) { NumberInputDialog(
                        title, label, 90, range, dismissCustom as () -> Unit, updateRest as (Int) -> Unit
                    ) }
                }
                // Ends the group opened at the start of this branch, after the dialog, so each
                // branch opens and closes exactly one group.
                slots.endReplaceGroup()
            } else {
                slots.startReplaceGroup(1359539945)
                // The countdown row centres the time text and the stop button vertically.
                val timerPolicy = LayoutNodes.rowPolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                val timerKeyHash = slots.compoundKeyHash
                val timerLocals = slots.currentCompositionLocalMap
                val timerModifier = LayoutNodes.materialize(composer, modifier)
                val timerFactory = LayoutNodes.constructor
                slots.startReusableNode()
                if (slots.inserting) {
                    slots.createNode(timerFactory)
                } else {
                    slots.useNode()
                }
                LayoutNodes.set(LayoutNodes.setMeasurePolicy, composer, timerPolicy)
                LayoutNodes.set(LayoutNodes.setLocals, composer, timerLocals)
                val setTimerKeyHash = LayoutNodes.setKeyHash
                if (slots.inserting || slots.rememberedValue() != timerKeyHash) {
                    LayoutNodes.updateKeyHash(timerKeyHash, slots, timerKeyHash, setTimerKeyHash)
                }
                LayoutNodes.set(LayoutNodes.setModifier, composer, timerModifier)

                // The remaining value is split by 60 for display, e.g. 125 shows as 2:05 and 59 as
                // 0:59.
                val minutes = restTimer.intValue / 60
                val seconds = restTimer.intValue % 60
                val timerStyle = read(composer) { MaterialTheme.typography }.headlineSmall
                AppText.text(
                    String.format("%d:%02d", *arrayOf(minutes, seconds)),
                    null, read(composer) { MaterialTheme.colorScheme }.primary.value.toLong(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    timerStyle, composer, 0, 0, 65530
                )

                read(composer) { Spacer(modifier.width(Dp(12f))) }
                slots.startReplaceGroup(-1045075837)
                // Remembered with no keys, like the custom rest button.
                var stopTimer: Any? = slots.rememberedValue()
                if (stopTimer === empty) {
                    stopTimer = CounterAction(restSeconds, restTimer)
                    slots.updateRememberedValue(stopTimer)
                }

                slots.endReplaceGroup()
                read(composer) { TextButton(
                    stopTimer as () -> Unit, content = { TodayContentLambda.restButton(this) }
                ) }
                slots.endNode()
                // Closes the group opened for the countdown branch.
                slots.endReplaceGroup()
            }
            read(composer) { Spacer(modifier.height(Dp(12f))) }
            // The finish button is enabled only once at least one set is checked, and clicking it
            // calls onDismiss directly.
            val hasSelection = selectedSets.value.isNotEmpty()
            read(composer) { Button(
                onDismiss,
                modifier.fillMaxWidth(1.0f),
                hasSelection,
                content = { TodayContentLambda.dayCountButton(this) }
            ) }
            read(composer) { Spacer(modifier.height(Dp(28f))) }
            // Closes the column node opened at the top of the body.
            slots.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Reads a composable value (theme, resource) or runs a composable with the composer the lowered code holds. */
private fun <T> read(composer: Composer, value: @Composable () -> T): T = (value as (Composer, Int) -> T)(composer, 0)

/**
 * Formats the resource with the given arguments through read, so it must run during composition
 * with the composer that is passed in.
 */
private fun stringOf(id: Int, args: Array<Any?>, composer: Composer): String = read(composer) { stringResource(id, *(args as Array<Any>)) }
