package app.schedule

/**
 * Where a block sits in the day timeline: it starts at [startMinute] (minutes of the day) and takes
 * column [column] of [columnCount] side by side, so blocks that overlap in time share the width.
 */
data class ScheduleSlot(val startMinute: Int, val column: Int, val columnCount: Int)
