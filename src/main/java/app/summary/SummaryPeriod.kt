package app.summary

/** The span a summary covers. */
enum class SummaryPeriod { DAY, WEEK, MONTH }
