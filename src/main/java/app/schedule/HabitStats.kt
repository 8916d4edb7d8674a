package app.schedule

/**
 * One hour's slice of a timeline block: the block [id], the minutes of that hour it covers
 * ([startMinute] until [endMinute]) and its text; hidden slices are not placed.
 */
data class HabitStats(
    val id: Int,
    val isVisible: Boolean,
    val startMinute: Int,
    val endMinute: Int,
    val label: String,
    val detail: String,
)
