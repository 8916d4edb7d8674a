/*
 * Diff line variant carrying one removed line's text, compared by value.
 */
package app.engine

internal data class DiffRemoved(val text: String) : DiffLine
