package app.schedule

/** Week parity named in a schedule: odd or even weeks. */
enum class Parity { ODD, EVEN }
