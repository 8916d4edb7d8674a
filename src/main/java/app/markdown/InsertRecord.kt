/*
 * Pairs an integer position with a marker string, compared by value.
 */
package app.markdown

internal data class InsertRecord(val pos: Int, val marker: String)
