/*
 * A calendar item that shows a single piece of text.
 */
package app.schedule

data class DayCell(
    val text: String,
) : CalendarItem
