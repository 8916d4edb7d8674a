package app.task.ui

/** Upcoming entries grouped under one horizon. */
data class SoonGroup(
    val horizon: Horizon,
    val entries: List<SoonEntry>,
)
