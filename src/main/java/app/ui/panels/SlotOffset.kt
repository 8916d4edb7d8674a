package app.ui.panels

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.onboarding.ColorPickerSection
import app.schedule.ScheduleSlot

/**
 * The place of a block in the day timeline, in pixels: across, its column ([slotWidth] each) plus
 * the 2 dp gap that every block of a several-column layout leaves and the [tapMargin] kept free on
 * its left; down, the height of its start minute. Column 1 of 3 at 100 dp wide with a 6 dp margin
 * starts 108 dp in.
 */
class OffsetCallback(
    private val slotWidth: Dp,
    private val slot: ScheduleSlot,
    private val tapMargin: Dp,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = with(density) {
        val gap = if (slot.columnCount > 1) 2.dp else 0.dp
        IntOffset(
            (slotWidth * slot.column + gap + tapMargin).roundToPx(),
            ColorPickerSection.minuteToDp(slot.startMinute).roundToPx(),
        )
    }
}
