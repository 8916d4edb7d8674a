package app.habit.ui

/** Which habits the today board shows. */
enum class TodayFilter { ALL, PENDING, DONE }
