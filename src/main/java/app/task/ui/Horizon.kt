package app.task.ui

/** How far ahead an upcoming task falls, in the order the Soon list shows its groups. */
enum class Horizon { THIS_WEEK, NEXT_WEEK, THIS_MONTH, LATER }
