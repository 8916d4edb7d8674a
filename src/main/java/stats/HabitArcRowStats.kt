package stats

/**
 * One hour's piece of a block on the day timeline. The piece covers minutes [offsetDp] until
 * [endDp] of its hour (0..60) and sits in column [weight] of [count] side by side, so overlapping
 * blocks share the row's width. [isFirst] and [isLast] mark the block's first and last pieces,
 * which round their outer corners; [day] is the hour whose piece carries the block's text, and a
 * hidden piece never does.
 */
data class HabitArcRowStats(
    val day: Int,
    val offsetDp: Int,
    val endDp: Int,
    val weight: Int,
    val count: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val isHidden: Boolean,
)
