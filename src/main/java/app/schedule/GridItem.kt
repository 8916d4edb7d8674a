/*
 * Places an item at a start minute with an optional duration.
 */
package app.schedule

data class GridItem(val startMinute: Int, val durationMinutes: Int?)
