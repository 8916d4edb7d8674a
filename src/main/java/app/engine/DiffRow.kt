package app.engine

/**
 * A diff line tagged with the number of the hunk it belongs to.
 */
internal data class Row(val line: DiffLine, val hunk: Int) : DiffEntry
