package app.engine

/**
 * Diff line holding text that was added.
 */
internal data class Added(val text: String) : DiffLine
