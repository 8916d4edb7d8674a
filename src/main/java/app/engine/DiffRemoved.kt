package app.engine

/**
 * Diff line holding text that was removed.
 */
internal data class Removed(val text: String) : DiffLine
