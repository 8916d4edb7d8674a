/*
 * A run of adjacent diff tokens that share one DiffKind.
 */
package app.engine

data class Segment(
    val text: String,
    val kind: DiffKind,
)
