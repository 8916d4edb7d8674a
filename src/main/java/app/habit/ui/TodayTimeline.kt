package app.habit.ui

import app.schedule.HabitStats
import app.tasks.CommandOption
import stats.HabitArcRowStats

/** The day's entries as the board shows them: its habits and tasks, then what its groups share. */
val TodayUiState.scheduleItems: List<ScheduleItem>
    get() = habits.map(::HabitItem) + dayTasks.map(::TaskItem) + sharedHabits.map(::SharedHabitItem) + sharedTasks.map(::SharedTaskItem)

/**
 * The day timeline's rows. On one pane [left] holds every row from the head to the foot; on two
 * panes [left] holds the summary, the entries without a time and the foot, and [right] the hours.
 * [blocks] are the timed habits whose block spans several hours: their text floats over the hours
 * they cover (the overlay), placed from [slices], each hour's pieces of them by index in [blocks],
 * in the column of [blockColumns] (column, columns side by side).
 */
class TodayTimeline(
    val left: ArrayList<TimelineEntry>,
    val right: ArrayList<TimelineEntry>,
    val blocks: List<HabitItem>,
    val blockColumns: List<Pair<Int, Int>>,
    val slices: Map<Int, List<HabitStats>>,
)

/** A block on the day timeline with no length of its own takes this many minutes. */
private const val DEFAULT_BLOCK_MINUTES = 30

/**
 * Lays out the day's [items] by the hour. Hours 8 to 21 always show, widened to the timed entries
 * and to [nowHour] (the current hour when today is shown), then by [extraBefore] and [extraAfter]
 * hours at the edges, which the edge rows add to while hours are left beyond them. Timed habits
 * become blocks in their hours, side by side where they overlap; the other timed entries (tasks)
 * are listed by their time before the entries without a time, and both before the hours, so that
 * the hours follow each other unbroken.
 */
fun buildTimeline(items: List<ScheduleItem>, nowHour: Int?, extraBefore: Int, extraAfter: Int, twoPane: Boolean): TodayTimeline {
    val timed = items.filter { it.scheduledTime != null }
    val undated = items.filter { it.scheduledTime == null }
    val habits = timed.filterIsInstance<HabitItem>()
        .map { Triple(it, it.startMinute, minOf(24 * 60, it.startMinute + (it.durationMinutes ?: DEFAULT_BLOCK_MINUTES).coerceAtLeast(15))) }
        .sortedBy { it.second }
    var first = minOf(8, nowHour ?: 8, timed.minOfOrNull { it.startMinute / 60 } ?: 8)
    var end = maxOf(22, (nowHour ?: 0) + 1, (habits.maxOfOrNull { (it.third + 59) / 60 } ?: 0), timed.maxOfOrNull { it.startMinute / 60 + 1 } ?: 0)
    first = (first - extraBefore).coerceAtLeast(0)
    end = (end + extraAfter).coerceAtMost(24)

    // Overlapping blocks share the width: each takes the first column free at its start, and every
    // block of a run of overlapping ones counts the columns that run uses.
    val columns = IntArray(habits.size)
    val counts = IntArray(habits.size)
    var runStart = 0
    var runEnd = -1
    val columnEnds = ArrayList<Int>()
    for ((index, block) in habits.withIndex()) {
        if (block.second >= runEnd) {
            for (i in runStart until index) counts[i] = columnEnds.size
            runStart = index
            columnEnds.clear()
        }
        val free = columnEnds.indexOfFirst { it <= block.second }
        columns[index] = if (free >= 0) free else columnEnds.size
        if (free >= 0) columnEnds[free] = block.third else columnEnds.add(block.third)
        runEnd = maxOf(runEnd, block.third)
    }
    for (i in runStart until habits.size) counts[i] = columnEnds.size

    val blocks = ArrayList<HabitItem>()
    val blockColumns = ArrayList<Pair<Int, Int>>()
    val slices = LinkedHashMap<Int, MutableList<HabitStats>>()
    val pieces = LinkedHashMap<Int, ArrayList<Pair<HabitItem, HabitArcRowStats>>>()
    for ((index, block) in habits.withIndex()) {
        val (item, start, stop) = block
        val startHour = start / 60
        val lastHour = (stop - 1) / 60
        // A block over several hours with a length of its own carries its text in the overlay.
        val floating = lastHour > startHour && item.durationMinutes != null
        if (floating) {
            blocks.add(item)
            blockColumns.add(columns[index] to counts[index])
        }
        for (hour in startHour..lastHour) {
            val from = maxOf(start, hour * 60) - hour * 60
            val to = minOf(stop, hour * 60 + 60) - hour * 60
            pieces.getOrPut(hour) { ArrayList() }.add(
                item to HabitArcRowStats(startHour, from, to, columns[index], counts[index], hour == startHour, hour == lastHour, floating),
            )
            if (floating) {
                val range = "%02d:%02d \u2013 %02d:%02d".format(start / 60, start % 60, stop / 60, stop % 60)
                slices.getOrPut(hour) { mutableListOf() }.add(HabitStats(blocks.size - 1, true, from, to, "${item.emoji} ${item.title}", range))
            }
        }
    }

    val head = ArrayList<TimelineEntry>()
    if (!twoPane) head.add(HeaderEntry.INSTANCE)
    head.add(EmptyEntry.INSTANCE)
    timed.filter { it !is HabitItem }.sortedBy { it.startMinute }.mapTo(head, ::CommandOption)
    if (undated.isNotEmpty()) {
        head.add(UndatedHeaderEntry.INSTANCE)
        undated.mapTo(head, ::CommandOption)
    }
    val hours = ArrayList<TimelineEntry>()
    if (first > 0) hours.add(EdgeExpandEntry(true))
    for (hour in first until end) {
        hours.add(HourEntry(hour, pieces[hour] ?: ArrayList<Pair<HabitItem, HabitArcRowStats>>()))
    }
    if (end < 24) hours.add(EdgeExpandEntry(false))
    return if (twoPane) {
        head.add(UpdateTaskEntry.INSTANCE)
        TodayTimeline(head, hours, blocks, blockColumns, slices)
    } else {
        head.addAll(hours)
        head.add(UpdateTaskEntry.INSTANCE)
        TodayTimeline(head, ArrayList(), blocks, blockColumns, slices)
    }
}

private val ScheduleItem.startMinute: Int get() = scheduledTime!!.let { it.hour * 60 + it.minute }
