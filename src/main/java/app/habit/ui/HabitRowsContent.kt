/*
 * Draws the body of a constraints-aware box in up to three layers: a strip that fills the rest of
 * an hour, one positioned and rounded block per habit row, and a full-size layer drawn behind the
 * rest. HabitRowsContent is the box's content lambda. It is invoked with the scope, the composer
 * and a changed mask, and it drives the composer by hand. Each remembered value sits in its own
 * replace group and is rebuilt only when one of its inputs reports a change. Positions come from
 * each row's HabitArcRowStats through ColorPickerSection.minuteToDp, and clicks reach the given
 * callbacks through CallbackActionBridge.
 */
package app.habit.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import stats.HabitArcRowStats
import app.onboarding.ColorPickerSection
import java.util.ArrayList

/**
 * Holds everything the content reads, so a new instance with equal fields lets the composer skip
 * the work.
 */
class HabitRowsContent(
    private val target: Int?,
    private val minutesOffset: Int,
    private val selectedDay: Int,
    private val progressState: MutableState<(Int) -> Unit>,
    private val habitRows: ArrayList<Pair<HabitItem, HabitArcRowStats>>,
    private val selectedHabitId: String?,
    private val onToggle: (HabitItem) -> Unit,
    private val onEdit: (HabitItem) -> Unit,
    private val onLongPress: (HabitItem) -> Unit,
    private val showFooter: Boolean,
    private val footerLabelRes: Int,
    private val footerColor: Long
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 6 cover the scope; when the caller left them clear, the composer is asked whether
        // the scope changed (4 if it did, 2 if not).
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip when nothing this content reads has changed
        if ((dirty and 19) == 18 && composer.skipping) {
            // Worked example: changed 0 with an unchanged scope gives dirty 2, and 2 and 19 is 2,
            // not 18, so the content still composes.
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1165637464)
            // The strip appears only when no target is given; with minutesOffset 15 it starts at
            // minuteToDp(15) and is minuteToDp(45) tall, ending at the hour mark.
            if (target == null && minutesOffset < 60) {
                val modifier = Modifier.fillMaxWidth(1.0f)
                    .offset(
                        0.dp,
                        ColorPickerSection.minuteToDp(minutesOffset)
                    )
                    .height(ColorPickerSection.minuteToDp(60 - minutesOffset))
                composer.startReplaceGroup(-1165628701)
                val effectChanged = composer.changed(progressState) or
                    composer.changed(selectedDay) or
                    composer.changed(minutesOffset)
                var rememberedValue = composer.rememberedValue()
                // The pointer block is rebuilt when progressState, selectedDay or minutesOffset
                // changes, and on first composition, when the slot holds Composer.Empty.
                if (effectChanged || rememberedValue == Composer.Empty) {
                    val block: suspend PointerInputScope.() -> Unit = { HabitRowEffect(selectedDay, minutesOffset, progressState) }
                    rememberedValue = block
                    composer.updateRememberedValue(rememberedValue)
                }
                val effect = rememberedValue as suspend PointerInputScope.() -> Unit
                composer.endReplaceGroup()
                // pointerInput is keyed on selectedDay, minutesOffset and the block, so any change
                // among them restarts the handler.
                compose(composer) { Box(modifier.pointerInput(selectedDay, minutesOffset, effect)) }
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1165618591)
            for ((habit, stats) in habitRows) {
                // With maxWidth 300dp and count 3, each column is 100dp; a weight of 2 places the
                // block at x 200dp with width 98dp, because of the 2dp gap left when count is
                // above 1.
                val columnWidth = scope.maxWidth / stats.count
                val cornerRadius = 8.dp
                // A movable group keyed by habit.key lets a block's composition state follow its
                // habit when rows reorder.
                composer.startMovableGroup(-1165613804, habit.key)
                val rowMod = Modifier
                    .offset(
                        stats.weight * columnWidth,
                        ColorPickerSection.minuteToDp(stats.offsetDp)
                    )
                    .width(columnWidth - (if (stats.count > 1) 2.dp else 0.dp))
                // The height is the gap between the end and start positions, so a row whose endDp
                // equals offsetDp gets zero height.
                val blockHeight = ColorPickerSection.minuteToDp(stats.endDp) -
                    ColorPickerSection.minuteToDp(stats.offsetDp)
                // Only the first piece rounds its top corners and only the last rounds its bottom
                // ones, at 8dp; a row with both flags is rounded on all four.
                val topCorner = if (stats.isFirst) cornerRadius else 0.dp
                val bottomCorner = if (stats.isLast) cornerRadius else 0.dp
                val shape = RoundedCornerShape(
                    CornerSize(topCorner),
                    CornerSize(topCorner),
                    CornerSize(bottomCorner),
                    CornerSize(bottomCorner)
                )
                // A hidden row is never marked selected, even on the selected day.
                val isSelected = !stats.isHidden && stats.day == selectedDay
                val isCurrent = selectedHabitId == habit.key

                composer.startReplaceGroup(-1165583618)
                // Each of the three bridges is remembered in its own group and is rebuilt when its
                // callback or the habit changes; the third argument (0, 1, 2) is the only thing
                // that differs between them.
                val toggleChanged = composer.changed(onToggle) or composer.changed(habit)
                var toggleAction = composer.rememberedValue()
                if (toggleChanged || toggleAction == Composer.Empty) {
                    toggleAction = CallbackActionBridge(onToggle, habit, 0)
                    composer.updateRememberedValue(toggleAction)
                }
                val onClick = toggleAction as () -> Unit
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1165581569)
                val editChanged = composer.changed(onEdit) or composer.changed(habit)
                var editAction = composer.rememberedValue()
                if (editChanged || editAction == Composer.Empty) {
                    editAction = CallbackActionBridge(onEdit, habit, 1)
                    composer.updateRememberedValue(editAction)
                }
                val onEditClick = editAction as () -> Unit
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1165577118)
                val longPressChanged = composer.changed(onLongPress) or composer.changed(habit)
                var longPressAction = composer.rememberedValue()
                if (longPressChanged || longPressAction == Composer.Empty) {
                    longPressAction = CallbackActionBridge(onLongPress, habit, 2)
                    composer.updateRememberedValue(longPressAction)
                }
                val onLongClick = longPressAction as () -> Unit
                composer.endReplaceGroup()

                compose(composer) { ColorPickerSection.HabitBlock(
                    habit,
                    onClick,
                    onEditClick,
                    rowMod,
                    blockHeight,
                    shape,
                    isSelected,
                    null,
                    isCurrent,
                    onLongClick
                ) }
                composer.endMovableGroup()
            }
            composer.endReplaceGroup()
            if (showFooter) {
                // matchParentSize is a BoxScope member, so it is called with the scope as
                // receiver.
                val footerModifier = with(scope) { Modifier.matchParentSize() }
                composer.startReplaceGroup(-1165570871)
                // The drawer is rebuilt only when the label resource or the colour changes.
                val drawerChanged = composer.changed(footerLabelRes) or composer.changed(footerColor)
                var rememberedValue = composer.rememberedValue()
                if (drawerChanged || rememberedValue == Composer.Empty) {
                    // toULong keeps the same 64 bits, which Color reads as its packed colour
                    // value.
                    rememberedValue = MinuteArcDrawer(footerLabelRes, Color(footerColor.toULong()))
                    composer.updateRememberedValue(rememberedValue)
                }
                val onDraw = rememberedValue as (DrawScope) -> Unit
                composer.endReplaceGroup()
                compose(composer) { Box(
                    footerModifier.drawBehind(onDraw)
                ) }
            }
        }
    }

    // Kotlin can't pass the composer to a composable itself: this runs one with the given composer
    // (changed 0: the content is always composed, as the lowered call it stands for was).
    private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
}
