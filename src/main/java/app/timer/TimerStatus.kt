package app.timer

/** Where the pomodoro timer stands: idle, running, or ended as done (success) or dead (given up). */
enum class TimerStatus { IDLE, RUNNING, DONE, DEAD }
