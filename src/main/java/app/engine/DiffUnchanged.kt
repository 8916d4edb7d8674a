/*
 * Diff line variant carrying text shared by both sides, compared by value.
 */
package app.engine

internal data class DiffUnchanged(val text: String) : DiffLine
