/*
 * A calendar cell made of an optional number, word and time string.
 */
package app.schedule

data class LabelCell(
    val number: Int?,
    val word: String?,
    val time: String?
) : CalendarItem
