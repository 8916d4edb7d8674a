package app.task.ui

/** How imported weekday entries repeat: every week, odd or even weeks only, or once in this week. */
enum class RepeatMode { EVERY_WEEK, ODD, EVEN, THIS_WEEK }
