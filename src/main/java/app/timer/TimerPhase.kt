package app.timer

/** Kind of the current pomodoro phase. */
enum class TimerPhase { WORK, BREAK, LONG_BREAK }
