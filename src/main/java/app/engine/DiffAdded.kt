/*
 * Diff line variant carrying one added line's text, compared by value.
 */
package app.engine

internal data class DiffAdded(val text: String) : DiffLine
