package app.calendar

/** A calendar day's marker: no scheduled habit done, some done, or all done. Cells match it by position. */
enum class DayMark { NONE, PARTIAL, ALL_DONE }
