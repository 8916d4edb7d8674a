package app.task.ui

/** The unit a task repeats by on the task sheet; ordinals 0 none, 1 days, 2 weeks, 3 months, 4 years. */
enum class TaskUnit { NONE, DAY, WEEK, MONTH, YEAR }
