/*
 * Pairs one diff line with the integer index of its change.
 */
package app.engine

internal data class DiffRow(val line: DiffLine, val changeIndex: Int) : DiffRowBase
