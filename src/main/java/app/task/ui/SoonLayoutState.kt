package app.task.ui

/**
 * The Soon list: its groups by horizon, whether group headers show (more than one group), and
 * whether the Later group starts collapsed.
 */
data class SoonLayoutState(
    val groups: List<SoonGroup>,
    val showHeaders: Boolean,
    val collapseLater: Boolean,
)
