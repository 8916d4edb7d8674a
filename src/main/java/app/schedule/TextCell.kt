package app.schedule

/** A table cell holding plain text, such as a class title. */
data class TextCell(val text: String) : CalendarItem
