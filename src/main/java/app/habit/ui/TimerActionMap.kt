package app.habit.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import app.onboarding.ColorPickerSection

/**
 * A tap on the free band of an hour row of the day timeline. The band starts [startMinute] minutes
 * into [hour]; the tapped height gives the minute, rounded down to 5 and never before the band's
 * start, and the callback held in [onSlotTap] gets it as minutes of the day: a tap 12 minutes into
 * a band that starts at 20 past 9 gives 9:30, that is 570.
 */
class TimerActionMap(
    private val hour: Int,
    private val startMinute: Int,
    private val density: Density,
    private val onSlotTap: State<(Int) -> Unit>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val minutePx = with(density) { ColorPickerSection.minuteToDp(1).toPx() }
        val minute = (startMinute + (offset.y / minutePx).toInt()).coerceIn(0, 59)
        val snapped = (minute / 5 * 5).coerceAtLeast(startMinute)
        onSlotTap.value(hour * 60 + snapped)
    }
}
