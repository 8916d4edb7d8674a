/*
 * Holds one labelled busy span between a start and end minute.
 */
package app.schedule

data class BusyInterval(
    val id: String,
    val label: String,
    val timeLabel: String,
    val startMinute: Int,
    val endMinute: Int,
)
