/*
 * Places each habit id's block on the hour axis of a lazy list using the list's current layout.
 * Visible items keyed "hour-N" give an offset per hour. Visible HabitStats slices are grouped by
 * id, and the earliest and latest hour of each group bound its block. Ids whose span inside the
 * viewport cannot hold padding are dropped.
 */
package app.habit.ui

import app.schedule.BlockPosition
import app.schedule.HabitStats
import app.util2.interpolateValue
import androidx.compose.foundation.lazy.LazyListState

/**
 * Raspoređuje blokove po satnoj osi Timeline prikaza: za svaki id spaja isečke
 * od prvog do poslednjeg sata i centrira blok unutar vidljivog opsega.
 */
internal class HourSliceCalculator(
    private val scheduleSource: LazyListState,
    private val slices: Map<Int, List<HabitStats>>,
    private val stepMinutes: Int,
    private val padding: Int,
) : () -> Map<Int, BlockPosition> {

    override fun invoke(): Map<Int, BlockPosition> {
        val v = scheduleSource.layoutInfo
        val k = v.viewportStartOffset
        // Only string keys of the form "hour-" plus an integer count, measured from
        // viewportStartOffset. For example, "hour-7" at offset 340 with a start of 40 maps 7 to
        // 300.
        val onh = v.visibleItemsInfo.mapNotNull {
            val j = it.key as? String
            if (j?.startsWith("hour-") == true) {
                j.removePrefix("hour-").toIntOrNull()?.let { h -> h to (it.offset - k) }
            }
            else null
        }.toMap()
        val totalRows = v.viewportEndOffset - k
        // With no hour item visible, there is nothing to anchor to, so the result is empty.
        if (onh.isEmpty()) return emptyMap()
        // first and last follow the order of the visible items, not numeric minimum and maximum.
        val firstHour = onh.keys.first()
        val lastHour = onh.keys.last()
        val allHourSlices = mutableListOf<Pair<Int, HabitStats>>()
        for ((hour, sectionSlices) in slices) {
            sectionSlices.filter { it.isVisible }.forEach { allHourSlices.add(hour to it) }
        }
        val slicesByHour = allHourSlices.groupBy { it.second.id }
        val positions = mutableMapOf<Int, BlockPosition>()
        for ((id, sl) in slicesByHour) {
            val start = sl.minBy { it.first }.first to sl.minBy { it.first }.second
            val last = sl.maxBy { it.first }.first to sl.maxBy { it.first }.second
            val sh = start.first
            val eh = last.first
            val start2 = interpolateValue(firstHour, lastHour, onh, stepMinutes, sh)
            // Minutes are scaled by stepMinutes, and +30 rounds the division by 60 to the nearest
            // value. For example, startMinute 15 with stepMinutes 2 adds (30 + 30) / 60 = 1.
            val startRow = start2 + ( start.second.startMinute * stepMinutes + 30) / 60
            val end2 = interpolateValue(firstHour, lastHour, onh, stepMinutes, eh)
            val endRow = end2 + ( last.second.endMinute * stepMinutes + 30) / 60
            val placedStart = maxOf(0, startRow)
            val placedEnd = minOf(totalRows, endRow)
            // The block is skipped when the clamped span is shorter than padding. Otherwise it
            // starts at the midpoint, for example (100 + 300 - 40) / 2 = 180, kept inside
            // placedStart..placedEnd - padding. Label and detail come from the earliest-hour
            // slice.
            if (placedStart > placedEnd - padding) continue
            val centeredStartRow = (startRow + endRow - padding) / 2
            val finalRow = centeredStartRow.coerceIn(placedStart, placedEnd - padding)
            positions[id] = BlockPosition(finalRow, start.second.label, start.second.detail)
        }
        return positions
    }
}
